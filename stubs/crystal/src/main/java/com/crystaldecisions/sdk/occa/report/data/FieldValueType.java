// Nadomestek za SAP Crystal Reports for Java SDK (ni na voljo v nobenem registru): glej ReportClientDocument.
package com.crystaldecisions.sdk.occa.report.data;

// Vrednostni tip polja ali parametra; name je ime tipa v datoteki poročila.
public enum FieldValueType {
	numberField(6, "number"),
	currencyField(7, "currency"),
	booleanField(8, "boolean"),
	dateField(9, "date"),
	timeField(10, "time"),
	stringField(11, "string"),
	dateTimeField(15, "dateTime");

	private final int value;
	private final String name;

	private FieldValueType(int value, String name) {
		this.value = value;
		this.name = name;
	}

	public int value() {
		return value;
	}

	public static FieldValueType from(String name) {
		for (FieldValueType type : values()) {
			if (type.name.equals(name.trim())) {
				return type;
			}
		}
		throw new IllegalArgumentException("Neznan tip polja: " + name);
	}
}
