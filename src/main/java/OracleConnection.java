import java.sql.Date;
import java.util.Properties;

/*
*Class responsible for Oracle DBMS connection.
*It inherits from DBMSConnection the methods to connect to a DBMS.
*It define the custom connection parameters and other utility methods (where specific to Oracle connection).
*/
public class OracleConnection extends DBMSConnection
{
	private String Ip_Server;
	private String Port;
	private String DB_Service;
	Properties env;

	OracleConnection() /*Driver class and base URL are initialized*/
	{
		class_driver="oracle.jdbc.driver.OracleDriver";
		url_connect="jdbc:oracle:thin:@";
	}

	void set_conn_parameters(String service,String ip,String user,String pwd,String port) /*Call it in order to initialize the Oracle specific connection properties*/
	{
		Password=pwd;
		Ip_Server=ip;
		Port=port;
		User=user;
		DB_Service=service;
		url_connect = url_connect + Ip_Server + ":" + port + ":" + DB_Service; /*Setting the correct (complete) URL connection string*/
	}

	void StoredProcedure_Call(String proc_name,String param_values[],int param_types[]) /*Generic method (based on a String array) for Oracle Store Procedure call*/
	{
		cstmt = null;
		int param_num=param_values.length;

		try 
		{
			System.out.println("Calling Stored Procedure...");			

			// proc_name goes unchanged to prepareCall, so it must hold the JDBC call syntax with
			// one placeholder per entry of param_values.
			cstmt = conn.prepareCall(proc_name);
			// param_types must be at least as long as param_values. Codes are 1 string, 2 int, 3
			// decimal and 4 date as yyyy-mm-dd. JDBC indices start at 1, hence i+1.
			for (int i=0;i<param_num;i++) 
			{
				switch(param_types[i])
				{
					case 1:
						 {
							 cstmt.setString(i+1, param_values[i]);
							 break;						
						 }
				    case 2:
					     {
						    cstmt.setInt(i+1,Integer.parseInt(param_values[i]));
							break;						
						 }
		            case 3:
				       {
						  cstmt.setDouble(i+1,Double.parseDouble(param_values[i]));
						  break;
					   }
					case 4:
					   {
						  cstmt.setDate(i+1,Date.valueOf(param_values[i]));
						  break;
					   }
					// Any other code leaves that parameter unbound.
					default:
					   {
						  break;
					   }


				}
			}

			cstmt.execute();
			System.out.println("Procedure Executed");		
		}
		catch(Exception exc)
		{
			System.out.println("SQL ERROR "+exc.toString());
		}
		finally
		{
			try
			{
				if (cstmt!=null)
					cstmt.close();
			}
			catch(Exception exc)
			{
				System.out.println("SQL ERROR "+exc.toString());
			}
		}

		return;
	}
}
