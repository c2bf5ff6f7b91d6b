/*
*Stand-in for the Oracle JDBC driver (built only with -Pstubs), for machines with no Oracle server.
*It takes the URLs that OracleConnection builds, jdbc:oracle:thin:@IP:PORT:SERVICE, and hands each on
*to an H2 TCP server on that IP and port, in H2's Oracle mode, with the database named SERVICE.
*User and password pass through to H2 unchanged.
*/
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriver implements Driver
{
	private static final String PREFIX="jdbc:oracle:thin:@";

	static
	{
		try
		{
			DriverManager.registerDriver(new OracleDriver());
		}
		catch(SQLException exc)
		{
			throw new ExceptionInInitializerError(exc);
		}
	}

	public Connection connect(String url,Properties info) throws SQLException
	{
		if (!acceptsURL(url))
			return null;
		String[] address=url.substring(PREFIX.length()).split(":"); /*IP, PORT, SERVICE*/
		if (address.length!=3)
			throw new SQLException("Expected "+PREFIX+"IP:PORT:SERVICE, got "+url);
		return new org.h2.Driver().connect("jdbc:h2:tcp://"+address[0]+":"+address[1]+"/"+address[2]+";MODE=Oracle",info);
	}

	public boolean acceptsURL(String url)
	{
		return url!=null && url.startsWith(PREFIX);
	}

	public DriverPropertyInfo[] getPropertyInfo(String url,Properties info)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
