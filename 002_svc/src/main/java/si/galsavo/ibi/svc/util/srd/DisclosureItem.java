/*
 * Sums the stock amounts of disclosure records for one person, keeping LP-type holdings apart from
 * all others; callers create one per sfOsb and feed it that person's records through add.
 */
package si.galsavo.ibi.svc.util.srd;

import java.math.BigDecimal;

import si.galsavo.ibi.entity.SrdDisReqSh;
import si.galsavo.ibi.svc.enums.SfDjv;

// Pomožni razred, ki pomeni vsoto vrednosti za eno osebo.
public class DisclosureItem {

	private long sfOsb;
	private BigDecimal quantityLP = BigDecimal.ZERO;
	private BigDecimal quantityNonLP = BigDecimal.ZERO;

	public DisclosureItem(long sfOsb) {
		this.sfOsb = sfOsb;
	}
	
	public void add(SrdDisReqSh item) {
		// Rejects a record of another person, so totals for different persons never mix.
		if (this.sfOsb != item.getSfOsb()) {
			throw new IllegalArgumentException(String.format("Oseba elementa v dodajanju (%d) se ne ujema z osebo vsote (%d).", this.sfOsb, item.getSfOsb()));
		}
		
		// Any other sfDjv value goes to the non-LP total.
		if (SfDjv.LP.code().equals(item.getSfDjv())) {
			this.quantityLP = this.quantityLP.add(item.getZaloga());
		} else {
			this.quantityNonLP = this.quantityNonLP.add(item.getZaloga());
		}
	}
	
	public long getSfOsb() {
		return sfOsb;
	}

	public BigDecimal getQuantityLP() {
		return quantityLP;
	}

	public BigDecimal getQuantityNonLP() {
		return quantityNonLP;
	}

}
