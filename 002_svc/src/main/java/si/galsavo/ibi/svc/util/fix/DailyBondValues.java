/*
 * Parses a daily bond values XML stream into two header dates and a list of DailyBondValue
 * objects. load builds a DOM tree and reads EffectiveDate and StatusDate from the root. It then
 * creates one DailyBondValue for each DailyBondValue element below the root. The private getText,
 * getDate and getNumber helpers return null for a missing child instead of calling the inherited
 * parsers. load never touches insertedCount; the caller sets it after storing the values.
 */
package si.galsavo.ibi.svc.util.fix;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import si.galsavo.ibi.svc.util.srd.XmlReader;

/**
 * Dnevne vrednosti obveznic iz datoteke DailyBondValues.xml, ki jo KDD pošlje v ZIP datoteki.
 * Datumi so v obliki yyyy-MM-dd, števila z decimalno piko, manjkajoč element je null.
 */
public class DailyBondValues extends XmlReader {

	private Date effectiveDate;
	private Date statusDate;
	private List<DailyBondValue> values = new ArrayList<>();
	/**
	 * Starts at zero and changes only through setInsertedCount.
	 */
	private int insertedCount = 0;

	public void load(InputStream data) throws Exception {
		// A parse error is thrown before any field changes, so the previous dates and list stay as
		// they were.
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(data).getDocumentElement();
		effectiveDate = getDate(root, "EffectiveDate");
		statusDate = getDate(root, "StatusDate");
		// Clearing the list lets one instance be loaded again without adding to the values of an
		// earlier load; if a number fails to parse later, the list stays partly filled.
		values.clear();
		// Matches elements at any depth below the root, in document order.
		NodeList list = root.getElementsByTagName("DailyBondValue");
		for (int i = 0; i < list.getLength(); i++) {
			Element element = (Element) list.item(i);
			DailyBondValue value = new DailyBondValue();
			value.setIsinCode(getText(element, "IsinCode"));
			value.setCurrency(getText(element, "Currency"));
			value.setCouponDate(getDate(element, "CouponDate"));
			value.setFirstDayOfBearingInterest(getDate(element, "FirstDayOfBearingInterest"));
			value.setLastDayOfBearingInterest(getDate(element, "LastDayOfBearingInterest"));
			value.setCloseBookDate(getDate(element, "CloseBookDate"));
			value.setInterestValue(getNumber(element, "InterestValue"));
			value.setDebtReminder(getNumber(element, "DebtReminder"));
			value.setAccruedInterestValue(getNumber(element, "AccruedInterestValue"));
			value.setPrincipalValue(getNumber(element, "PrincipalValue"));
			value.setCalculationCurrency(getText(element, "CalculationCurrency"));
			values.add(value);
		}
	}

	private String getText(Element parent, String name) {
		Element child = getChildElement(parent, name);
		// Trimming removes the whitespace around the text; an empty element gives "", not null,
		// and that empty string is passed on to the date and number parsers.
		return child != null ? child.getTextContent().trim() : null;
	}

	private Date getDate(Element parent, String name) {
		String text = getText(parent, name);
		return text != null ? strToDate(text) : null;
	}

	private BigDecimal getNumber(Element parent, String name) throws Exception {
		String text = getText(parent, name);
		// Exceptions from the inherited number parser pass through unchanged and stop load.
		return text != null ? getNumber(text) : null;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}

	public Date getStatusDate() {
		return statusDate;
	}

	public List<DailyBondValue> getValues() {
		return values;
	}

	public int getInsertedCount() {
		return insertedCount;
	}

	public void setInsertedCount(int insertedCount) {
		this.insertedCount = insertedCount;
	}
}
