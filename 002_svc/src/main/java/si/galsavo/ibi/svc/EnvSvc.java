/*
 * Holds compile-time constants for the service layer: a version string, a JNDI datasource name and
 * boolean feature flags.
 */
package si.galsavo.ibi.svc;

public class EnvSvc {

	public static final String VERSION = "1.0.9";
	
	public static final String DB_CONNECTION_JNDI_NAME = "java:/IbiMasterDatasource";
	
	public static final boolean DEBUG_LOG = false;

	public static final String SF_APP = "J";
	
	public static final boolean DAILY_BOND_VALUES_TEST_MODE = false;
}
