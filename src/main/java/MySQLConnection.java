/*
*Class responsible for MySQL DBMS connection.
*It inherits from DBMSConnection the methods to connect to a DBMS and defines the MySQL connection parameters.
*/
public class MySQLConnection extends DBMSConnection
{
	MySQLConnection() /*Driver class and base URL are initialized*/
	{
		class_driver="com.mysql.cj.jdbc.Driver";
		url_connect="jdbc:mysql://";
	}

	void set_conn_parameters(String database,String ip,String user,String pwd,String port) /*Call it in order to initialize the MySQL specific connection properties*/
	{
		Password=pwd;
		User=user;
		url_connect = url_connect + ip + ":" + port + "/" + database; /*Setting the correct (complete) URL connection string*/
	}
}
