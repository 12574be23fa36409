/*
 * Holds one named report object and its value. The name and type are fixed at construction.
 * fillFormulas overwrites the value of FORMULA objects through setObjectValue after matching the
 * name without regard to case.
 */
package si.galsavo.ibi.svc.util;

// Ime, vrsta in vrednost objekta (formule ali parametra) Crystal Reports poročila.
public class CrystalObjectData {

	private String name;
	private CrystalObjectType objectType;
	private Object objectValue;

	public CrystalObjectData(String name, CrystalObjectType objectType, Object objectValue) {
		this.name = name;
		this.objectType = objectType;
		this.objectValue = objectValue;
	}

	public String getName() {
		return name;
	}

	public CrystalObjectType getObjectType() {
		return objectType;
	}

	public Object getObjectValue() {
		return objectValue;
	}

	public void setObjectValue(Object objectValue) {
		this.objectValue = objectValue;
	}
}
