/*
*Class responsible for Access DBMS connection.
*It inherits from DBMSConnection the methods to connect to a DBMS; the database is a .mdb/.accdb file, with no user or password.
*/
public class AccessConnection extends DBMSConnection
{
	AccessConnection() /*Driver class and base URL are initialized*/
	{
		class_driver="net.ucanaccess.jdbc.UcanaccessDriver";
		url_connect="jdbc:ucanaccess://";
	}

	void set_conn_parameters(String database) /*database is the path of the Access file*/
	{
		url_connect = url_connect + database; /*Setting the correct (complete) URL connection string*/
	}
}
