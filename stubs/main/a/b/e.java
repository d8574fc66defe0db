package a.b;

import org.sqldroid.SQLDroidDriver;

/**
 * Stand-in for the JDBC driver that is loaded by name for jdbc:sqldroid: URLs. Hands on to
 * SQLDroid, whose driver registers itself with DriverManager.
 */
public class e extends SQLDroidDriver {
}
