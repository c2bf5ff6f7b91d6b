/*
 * Builds a new form in each test, selects a DBMS in its combo box, fills its private fields
 * through reflection and presses its buttons with doClick, then reads back as text the JTable held
 * in the content pane's scroll pane. The MySQL tables are made once before the class, while each
 * Access test makes a fresh file in its own temporary folder. The helpers are static and package
 * visible, so OracleConnectionTest uses try_connection, shown and make_people too.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/*
*Drives the form as its user would: choose a DBMS, fill the fields, press Try or Reset, read the table shown.
*MySQL tests need a MySQL or MariaDB server on 127.0.0.1:3306 (root, empty password, database test).
*/
public class Try_Connection_FormTest
{
	@Rule public TemporaryFolder tmp=new TemporaryFolder();

	@BeforeClass public static void make_mysql_tables() throws SQLException
	{
		// If no server answers here the class setup throws, and JUnit then fails every test in the
		// class, Access tests included.
		try (Connection c=DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/test","root",""))
		{
			make_people(c,"int","varchar(20)");
			c.createStatement().execute("drop table if exists many");
			c.createStatement().execute("create table many (id int)");
			PreparedStatement insert=c.prepareStatement("insert into many values (?)");
			// The loop runs from 0 to max_rs_dim inclusive, so many gets max_rs_dim+1 rows: 1001
			// with the limit of 1000, one row over it.
			for (int i=0;i<=DBMSConnection.max_rs_dim;i++)
			{
				insert.setInt(1,i);
				insert.addBatch();
			}
			insert.executeBatch();
		}
	}

	/**
	 * The caller passes the type names because each dialect spells integer and text types
	 * differently; dropping the table first lets the setup run again on a database that already
	 * has it.
	 */
	static void make_people(Connection c,String int_type,String text_type) throws SQLException /*Table people with rows (1,Ann) and (2,Bob)*/
	{
		Statement stmt=c.createStatement();
		stmt.execute("drop table if exists people");
		stmt.execute("create table people (id " + int_type + ", name " + text_type + ")");
		PreparedStatement insert=c.prepareStatement("insert into people values (?,?)");
		insert.setInt(1,1);
		insert.setString(2,"Ann");
		insert.execute();
		insert.setInt(1,2);
		insert.setString(2,"Bob");
		insert.execute();
	}

	/**
	 * A misspelt name throws NoSuchFieldException, which fails the calling test.
	 */
	static Object field(Try_Connection_Form form,String name) throws Exception
	{
		Field f=Try_Connection_Form.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(form);
	}

	/**
	 * Returns the first JComboBox among the direct children of the content pane, or null if there
	 * is none.
	 */
	static JComboBox dbms_box(Try_Connection_Form form) /*The DBMS box on top, the one the user sees*/
	{
		for (Component c : form.getContentPane().getComponents())
			if (c instanceof JComboBox)
				return (JComboBox)c;
		return null;
	}

	static void press(Try_Connection_Form form,String button) throws Exception
	{
		((JButton)field(form,button)).doClick();
	}

	static void try_connection(Try_Connection_Form form,String dbms,String database,String user,String pwd,String table,String ip,String port) throws Exception
	{
		dbms_box(form).setSelectedItem(dbms);
		// The two arrays pair by index, so each value lands in the text field at the same
		// position.
		String names[]={"DS_TextField","User_TextField","Pwd_TextField","Table_TextField","IP_TextField","Port_TextField"};
		String values[]={database,user,pwd,table,ip,port};
		for (int i=0;i<names.length;i++)
			((JTextComponent)field(form,names[i])).setText(values[i]);
		press(form,"Try_Button");
	}

	/**
	 * Before any Try the content pane holds no scroll pane, so this returns null, which
	 * assert_start_state checks.
	 */
	static JTable shown_table(Try_Connection_Form form)
	{
		for (Component c : form.getContentPane().getComponents())
			if (c instanceof JScrollPane)
				return (JTable)((JScrollPane)c).getViewport().getView();
		return null;
	}

	/**
	 * Cells go through String.valueOf, so a null value reads as null. A table with no columns and
	 * no rows gives the empty string, which the failed-connection tests expect; a null table here
	 * would throw instead.
	 */
	static String shown(Try_Connection_Form form) /*The table shown, as a line of column names and a line a row*/
	{
		JTable table=shown_table(form);
		List<String> lines=new ArrayList<>();
		List<String> cells=new ArrayList<>();
		for (int j=0;j<table.getColumnCount();j++)
			cells.add(table.getColumnName(j));
		lines.add(String.join("|",cells));
		for (int i=0;i<table.getRowCount();i++)
		{
			cells.clear();
			for (int j=0;j<table.getColumnCount();j++)
				cells.add(String.valueOf(table.getValueAt(i,j)));
			lines.add(String.join("|",cells));
		}
		return String.join("\n",lines);
	}

	/**
	 * The state that a new form and Reset must both give: only Try enabled, the four DBMS_list
	 * items in order with the placeholder selected, an empty data source field and no table.
	 */
	static void assert_start_state(Try_Connection_Form form) throws Exception
	{
		assertTrue(((JButton)field(form,"Try_Button")).isEnabled());
		assertFalse(((JButton)field(form,"Reset_Button")).isEnabled());
		JComboBox box=dbms_box(form);
		assertEquals(4,box.getItemCount());
		for (int i=0;i<4;i++)
			assertEquals(form.DBMS_list[i],box.getItemAt(i));
		assertEquals("<Select a DBMS>",box.getSelectedItem());
		assertTrue(box.isEnabled());
		assertEquals("",((JTextComponent)field(form,"DS_TextField")).getText());
		assertNull(shown_table(form));
	}

	@Test public void starts_with_only_try_enabled() throws Exception
	{
		assert_start_state(new Try_Connection_Form());
	}

	@Test public void mysql_shows_the_table_rows() throws Exception
	{
		Try_Connection_Form form=new Try_Connection_Form();
		try_connection(form,"MySQL","test","root","","people","127.0.0.1","3306");
		assertEquals("id|name\n1|Ann\n2|Bob",shown(form));
		assertFalse(((JButton)field(form,"Try_Button")).isEnabled());
		assertFalse(dbms_box(form).isEnabled());
	}

	@Test public void mysql_wrong_password_shows_an_empty_table() throws Exception
	{
		Try_Connection_Form form=new Try_Connection_Form();
		try_connection(form,"MySQL","test","root","wrong","people","127.0.0.1","3306");
		assertEquals("",shown(form));
	}

	@Test public void no_dbms_chosen_shows_an_empty_table() throws Exception
	{
		Try_Connection_Form form=new Try_Connection_Form();
		try_connection(form,"<Select a DBMS>","test","root","","people","127.0.0.1","3306");
		assertEquals("",shown(form));
	}

	String make_access_file() throws Exception /*An Access file with the table people*/
	{
		// The folder is new for each test, so the file never exists yet, and the
		// newdatabaseversion option makes UCanAccess create it.
		String path=tmp.getRoot() + "/people.accdb";
		try (Connection c=DriverManager.getConnection("jdbc:ucanaccess://" + path + ";newdatabaseversion=V2010"))
		{
			make_people(c,"integer","text(20)");
		}
		return path;
	}

	@Test public void access_shows_the_file_rows() throws Exception
	{
		String path=make_access_file();
		Try_Connection_Form form=new Try_Connection_Form();
		try_connection(form,"Access",path,"","","people","","");
		assertEquals("id|name\n1|Ann\n2|Bob",shown(form));
	}

	@Test public void reset_gives_the_start_state_back_and_the_next_try_uses_the_new_choice() throws Exception
	{
		String path=make_access_file();
		Try_Connection_Form form=new Try_Connection_Form();
		try_connection(form,"MySQL","test","root","","people","127.0.0.1","3306");
		press(form,"Reset_Button");
		assert_start_state(form);
		try_connection(form,"Access",path,"","","people","","");
		assertEquals("id|name\n1|Ann\n2|Bob",shown(form));
	}

	@Test public void a_table_over_the_row_limit_is_refused_unfetched() throws Exception
	{
		Try_Connection_Form form=new Try_Connection_Form();
		try_connection(form,"MySQL","test","root","","many","127.0.0.1","3306");
		// No columns means the form built an empty table instead of fetching the rows of many,
		// which holds one row more than the limit.
		assertEquals(0,shown_table(form).getColumnCount());
	}
}
