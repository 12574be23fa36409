/*
 * Maps the INISET table as plain key-value pairs: KLJUC is the caller-assigned primary key,
 * required and unique, so each key has at most one row, and VREDNOST holds the value, which the
 * mapping allows to be null.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * The persistent class for the INISET database table.
 * 
 */
@Entity
@Table(name="INISET")
public class IniSet implements Serializable {

	private static final long serialVersionUID = 5204258884954678015L;

	private String kljuc;

	private String vrednost;

	public IniSet() {
	}


	@Id
	@Column(name = "KLJUC", nullable=false, unique=true)
	@NotNull
	public String getKljuc() {
		return this.kljuc;
	}

	public void setKljuc(String kljuc) {
		this.kljuc = kljuc;
	}


	@Column(name = "VREDNOST")
	public String getVrednost() {
		return this.vrednost;
	}

	public void setVrednost(String vrednost) {
		this.vrednost = vrednost;
	}


}
