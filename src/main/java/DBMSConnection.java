import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.Vector;

/*
*Base class of the DBMS connections.
*It holds the connection parameters set by each DBMS class and the methods to connect, query and close.
*/
public class DBMSConnection
{
	public static int max_rs_dim=1000; /*Largest result set (in rows) that the form fetches*/

	String class_driver;
	String url_connect;
	String User;
	String Password;
	Connection conn;
	CallableStatement cstmt;

	int connect() /*Loads the driver and opens the connection: 1 on success, 0 on failure*/
	{
		try
		{
			Class.forName(class_driver);
			conn=DriverManager.getConnection(url_connect,User,Password);
			return 1;
		}
		catch(Exception exc)
		{
			System.out.println("CONNECTION ERROR "+exc.toString());
			return 0;
		}
	}

	void set_conn_properties() /*An example of a set of connection properties*/
	{
		// Needs conn from a successful connect(); failures are only printed.
		try
			{
			   conn.setAutoCommit(true);
			   conn.setTransactionIsolation(Connection.TRANSACTION_READ_COMMITTED);
			}
		catch(Exception exc)
			{
				System.out.println("CONNECTION SETTINGS ERROR "+exc.toString());			
			}

		return;
	}

	int countquery(String query) /*Number of rows returned by the query*/
	{
		int counter=0;

		try (Statement stmt=conn.createStatement())
		{
			ResultSet rs=stmt.executeQuery(query);
			while (rs.next())
				counter++;
		}
		catch(Exception exc)
		{
			System.out.println("SQL ERROR "+exc.toString());
		}

		return counter;
	}

	Vector[] selectquery_to_Matrix(String query,int rows) /*The first rows of the query, one Vector of column values a row*/
	{
		Vector matrix[]=new Vector[rows];

		try (Statement stmt=conn.createStatement())
		{
			ResultSet rs=stmt.executeQuery(query);
			int columns=rs.getMetaData().getColumnCount();
			for (int i=0;i<rows && rs.next();i++)
			{
				matrix[i]=new Vector();
				for (int j=1;j<=columns;j++)
					matrix[i].add(rs.getObject(j));
			}
		}
		catch(Exception exc)
		{
			System.out.println("SQL ERROR "+exc.toString());
		}

		return matrix;
	}

	Vector Table_info(String table) /*Column names of the table, in the order of its columns*/
	{
		Vector fields=new Vector();

		try (Statement stmt=conn.createStatement())
		{
			ResultSetMetaData md=stmt.executeQuery("select * from " + table).getMetaData();
			for (int j=1;j<=md.getColumnCount();j++)
				fields.add(md.getColumnName(j));
		}
		catch(Exception exc)
		{
			System.out.println("SQL ERROR "+exc.toString());
		}

		return fields;
	}

	void close_connection() /*Closes the connection, if one was opened*/
	{
		try
		{
			if (conn!=null)
				conn.close();
		}
		catch(Exception exc)
		{
			System.out.println("SQL ERROR "+exc.toString());
		}

		return;
	}
}
