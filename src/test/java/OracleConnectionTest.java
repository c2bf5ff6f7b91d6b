/*
 * Starts a TCP database server on a port the system picks, fills it through the jdbc:oracle:thin
 * URL with the table people and a table calls, then checks that the form and OracleConnection read
 * it and call a procedure on it. The class rule's folder is the server's base directory, so the
 * database lives only as long as this class, and every test reaches it through the static port.
 */
import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.h2.tools.Server;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/*
*Oracle 9i against the stand-in of stubs/ (run with -Pstubs): an H2 server that the test starts on a free port.
*/
public class OracleConnectionTest
{
	@ClassRule public static TemporaryFolder tmp=new TemporaryFolder();
	static Server server;
	static String port;

	@BeforeClass public static void start_server() throws Exception
	{
		// Port 0 lets the server take any free port, and -ifNotExists lets the first connection
		// create the database orcl inside the folder.
		server=Server.createTcpServer("-tcpPort","0","-ifNotExists","-baseDir",tmp.getRoot().getPath()).start();
		port=String.valueOf(server.getPort());
		// Loading this class runs its static block, which registers the driver so that
		// DriverManager accepts the thin URL below.
		Class.forName("oracle.jdbc.driver.OracleDriver");
		try (Connection c=DriverManager.getConnection("jdbc:oracle:thin:@127.0.0.1:" + port + ":orcl","scott","tiger"))
		{
			Try_Connection_FormTest.make_people(c,"number(10)","varchar2(20)");
			c.createStatement().execute("create table calls (s varchar2(20), i number(10), d binary_double, dt date)");
			// The alias binds the SQL name add_row to the static Java method below, so the
			// callable statement in the last test reaches it.
			c.createStatement().execute("create alias add_row for 'OracleConnectionTest.add_row'");
		}
	}

	@AfterClass public static void stop_server()
	{
		server.stop();
	}

	/**
	 * The server passes its own connection first; the other four arguments take the bound values
	 * in order and become one row of calls.
	 */
	public static void add_row(Connection c,String s,int i,double d,Date dt) throws SQLException /*The procedure called through StoredProcedure_Call*/
	{
		PreparedStatement insert=c.prepareStatement("insert into calls values (?,?,?,?)");
		insert.setString(1,s);
		insert.setInt(2,i);
		insert.setDouble(3,d);
		insert.setDate(4,dt);
		insert.execute();
	}

	@Test public void oracle_shows_the_table_rows() throws Exception
	{
		Try_Connection_Form form=new Try_Connection_Form();
		Try_Connection_FormTest.try_connection(form,"Oracle 9i","orcl","scott","tiger","people","127.0.0.1",port);
		assertEquals("ID|NAME\n1|Ann\n2|Bob",Try_Connection_FormTest.shown(form));
	}

	@Test public void oracle_wrong_password_shows_an_empty_table() throws Exception
	{
		Try_Connection_Form form=new Try_Connection_Form();
		Try_Connection_FormTest.try_connection(form,"Oracle 9i","orcl","scott","wrong","people","127.0.0.1",port);
		assertEquals("",Try_Connection_FormTest.shown(form));
	}

	@Test public void stored_procedure_call_binds_each_parameter_code() throws Exception
	{
		OracleConnection oracle=new OracleConnection();
		oracle.set_conn_parameters("orcl","127.0.0.1","scott","tiger",port);
		assertEquals(1,oracle.connect());
		// Each code pairs by index with the string beside it, and the assertions below expect code
		// 1 bound as a string, 2 as an int, 3 as a double and 4 as a date.
		oracle.StoredProcedure_Call("{call add_row(?,?,?,?)}",new String[]{"Ann","7","0.1","2026-12-17"},new int[]{1,2,3,4});
		ResultSet rs=oracle.conn.createStatement().executeQuery("select * from calls");
		rs.next();
		assertEquals("Ann",rs.getString(1));
		assertEquals(7,rs.getInt(2));
		assertEquals(0.1,rs.getDouble(3),0);
		assertEquals(Date.valueOf("2026-12-17"),rs.getDate(4));
		oracle.close_connection();
	}
}
