/*
 * Lets tests create service beans without a container. get builds each class once, fills its @EJB,
 * @PersistenceContext and @Resource TimerService fields, and then runs its @PostConstruct methods.
 * All beans from one Beans share its EntityManager and its open transaction. Timer calls are
 * recorded in timerCalls rather than scheduled.
 */
package si.galsavo.ibi.svc;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;
import javax.ejb.EJB;
import javax.ejb.TimerService;
import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;
import javax.persistence.PersistenceContext;

import org.h2.jdbcx.JdbcDataSource;

import si.galsavo.ibi.entity.IniSet;

/**
 * Ustvari EJB-je in jim nastavi polja @EJB, @PersistenceContext in @Resource ter pokliče @PostConstruct,
 * kot to naredi vsebnik. EntityManager je na H2 v pomnilniku, v transakciji, ki se na koncu razveljavi.
 */
public class Beans implements AutoCloseable {

	/**
	 * Built once per JVM and shared by every Beans instance; hbm2ddl create builds the schema from
	 * the entities when the factory starts.
	 */
	private static final EntityManagerFactory EMF = Persistence.createEntityManagerFactory("IbiMaster", Map.of(
			"javax.persistence.transactionType", "RESOURCE_LOCAL",
			"javax.persistence.jtaDataSource", dataSource(),
			"hibernate.hbm2ddl.auto", "create"));

	private static JdbcDataSource dataSource() {
		JdbcDataSource dataSource = new JdbcDataSource();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive when its last connection closes, so
		// the schema is not lost between EntityManagers.
		dataSource.setURL("jdbc:h2:mem:ibi;DB_CLOSE_DELAY=-1");
		return dataSource;
	}

	/**
	 * Each Beans has its own EntityManager, so rows a test persists stay uncommitted and are seen
	 * only through this instance.
	 */
	public final EntityManager em = EMF.createEntityManager();
	// klici TimerService: ime metode in argumenti
	public final List<Object[]> timerCalls = new ArrayList<>();
	private final Map<Class<?>, Object> beans = new HashMap<>();

	public Beans() {
		em.getTransaction().begin();
	}

	public void setting(String kljuc, String vrednost) {
		IniSet iniSet = new IniSet();
		iniSet.setKljuc(kljuc);
		iniSet.setVrednost(vrednost);
		em.persist(iniSet);
	}

	public <T> T get(Class<T> type) throws Exception {
		Object bean = beans.get(type);
		if (bean == null) {
			bean = type.getDeclaredConstructor().newInstance();
			// The bean is cached before its fields are filled, so two beans that refer to each
			// other through @EJB get the half-built instance instead of recursing without end.
			beans.put(type, bean);
			// Only fields declared on the class itself are scanned; inherited fields are left
			// unset.
			for (Field field : type.getDeclaredFields()) {
				field.setAccessible(true);
				if (field.isAnnotationPresent(EJB.class)) {
					field.set(bean, get(field.getType()));
				} else if (field.isAnnotationPresent(PersistenceContext.class)) {
					field.set(bean, em);
				} else if (field.isAnnotationPresent(Resource.class) && field.getType() == TimerService.class) {
					// The proxy records the method name and argument array of each TimerService
					// call and returns null, so a call such as createCalendarTimer returns no
					// timer.
					field.set(bean, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { TimerService.class },
							(proxy, method, args) -> {
								timerCalls.add(new Object[] { method.getName(), args });
								return null;
							}));
				}
			}
			// @PostConstruct runs only after every field is set, as a container would do.
			for (Method method : type.getDeclaredMethods()) {
				if (method.isAnnotationPresent(PostConstruct.class)) {
					call(bean, method.getName());
				}
			}
		}
		return type.cast(bean);
	}

	// Pokliče metodo brez argumentov, tudi zasebno (@PostConstruct, @Timeout), kot vsebnik.
	public static void call(Object bean, String methodName) throws Exception {
		Method method = bean.getClass().getDeclaredMethod(methodName);
		method.setAccessible(true);
		method.invoke(bean);
	}

	@Override
	public void close() {
		// Rolling back discards everything the test persisted, so tests do not see each other's
		// rows.
		em.getTransaction().rollback();
		em.close();
	}
}
