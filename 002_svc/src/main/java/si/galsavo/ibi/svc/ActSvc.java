/*
 * Writes audit rows: each public logToAct call builds one Act entity and persists it through the
 * container-managed EntityManager. Every row gets the fixed DB code, the current time, the local
 * host name and the application code. Its content is flattened into a string of value and name
 * pairs, each followed by "#|". The pairs come either from an object's bean properties or from a
 * map of strings.
 */
package si.galsavo.ibi.svc;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Map;

import javax.ejb.LocalBean;
import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import si.galsavo.ibi.entity.Act;
import si.galsavo.ibi.svc.enums.SfAct;

@Stateless
@LocalBean
public class ActSvc {

	private final Logger LOG = LoggerFactory.getLogger(this.getClass());

	private static final String DB = "LB";
	private static final String USER = "IbiMaster-ear.ear";
	
	@PersistenceContext
	private EntityManager em;	
	
	/**
	 * The entity is flattened through its bean getters, and usr is stored as given.
	 */
	public void logToAct(SfAct sfAct, String tbl, String id, String usr, Object entity) {
		logToAct(sfAct, tbl, id, usr, toActString(entity));
	}
	
	public void logToAct(SfAct sfAct, String tbl, String id, Map<String, String> values) {
		// Map-based rows are always recorded under the fixed USER name rather than a
		// caller-supplied user.
		logToAct(sfAct, tbl, id, USER, getCnt(values));
	}
	
	private void logToAct(SfAct sfAct, String tbl, String id, String usr, String cnt) {
		Act act = new Act();
		act.setSfAct(sfAct.code());
		act.setDb(DB);
		act.setTbl(tbl);
		act.setUsr(usr);
		act.setCas(new Date());
		act.setId(id);
		act.setCmp(getHostName());		
    act.setCnt(cnt);
		act.setSfApp(EnvSvc.SF_APP);
		em.persist(act);
	} 

	private String getCnt(Map<String, String> values) {
		String result = "";
   	if (values != null) {
			for (String key : values.keySet()) {
				// Each entry adds value then key, with null values turned into empty strings, e.g.
				// {a=1, b=null} gives "1#|a#|#|b#|" in the map's iteration order.
				result += StringUtils.defaultString(values.get(key)) + "#|" + key + "#|";
	   	}
   		return result;
   	}
   	return result;
	}
	
	private String toActString(Object entity) {
		try {
			PropertyDescriptor[] properties = Introspector.getBeanInfo(entity.getClass()).getPropertyDescriptors();
			StringBuilder sb = new StringBuilder();
			for (PropertyDescriptor property : properties) {
				// Every object exposes getClass as a "class" property, so it is skipped.
				if (!"class".equals(property.getName())) {
					// A write-only property has no getter, so the invoke below throws and control
					// passes to the fallback in the catch.
					Method getter = property.getReadMethod();
					Object value = getter.invoke(entity);
					// append values followed by property name (splitter is "#|")
					sb.append(value != null ? value.toString() : "");
					sb.append("#|");
					sb.append(property.getName());
					sb.append("#|");										
				}
			}
			return sb.toString();
		} catch (Exception e) {
			LOG.error("toActString", e);
			// The fallback lists fields by reflection instead of getters, without the class name,
			// in the "field=value" style rather than the "#|" format.
			return ReflectionToStringBuilder.reflectionToString(entity, ToStringStyle.NO_CLASS_NAME_STYLE);
		}	
	}	
	
	private String getHostName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			LOG.warn("getHostName", e);
			// When the host cannot be resolved, the USER constant is stored as the computer name
			// instead.
			return USER;
		}
	}
}
