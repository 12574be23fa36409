/*
 * Maps the OSB table to a JPA entity keyed by a caller-assigned sfOsb and adds two derived,
 * unmapped views: a check of sfSos against the code "F" and a joined name. Because annotations on
 * the getters mean property access, the @Transient marks on the derived getters are what stop the
 * provider from treating them as columns.
 */
package si.galsavo.ibi.entity;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Transient;

import org.apache.commons.lang3.StringUtils;

/**
 * The persistent class for the OSB database table.
 * 
 */
@Entity
public class Osb implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private static final String SFSOS_FIZICNA_OSEBA = "F";
	
	public static final String SFOSB = "sfOsb";

	private long sfOsb;

	private String sfSos;

	private String nzv;

	private String ime;

	private String mts;

	private String dvs;
	
	private String lei;
	
	private String sfDrz;
	
	private String swift;

	public Osb() {
	}


	@Id
	public long getSfOsb() {
		return this.sfOsb;
	}

	public void setSfOsb(long sfOsb) {
		this.sfOsb = sfOsb;
	}


	public String getSfSos() {
		return this.sfSos;
	}

	public void setSfSos(String sfSos) {
		this.sfSos = sfSos;
	}


	public String getNzv() {
		return this.nzv;
	}

	public void setNzv(String nzv) {
		this.nzv = nzv;
	}


	public String getIme() {
		return this.ime;
	}

	public void setIme(String ime) {
		this.ime = ime;
	}


	public String getMts() {
		return this.mts;
	}

	public void setMts(String mts) {
		this.mts = mts;
	}


	public String getDvs() {
		return this.dvs;
	}

	public void setDvs(String dvs) {
		this.dvs = dvs;
	}
	
	public String getLei() {
		return lei;
	}

	public void setLei(String lei) {
		this.lei = lei;
	}
	
	@Transient
	public boolean isNaturalPerson(){
		// Calling equals on the constant means a null sfSos gives false instead of an exception.
		// The match is exact and case-sensitive, so "f" also gives false.
		return SFSOS_FIZICNA_OSEBA.equals(sfSos);
	}
	
	@Transient
	public String getName(){
		// Null parts become empty strings, and trim drops the joining space when one part is
		// missing: ime "X" with nzv null gives "X", and both null give an empty string.
		return new StringBuilder(StringUtils.defaultString(ime))
		.append(" ")
		.append(StringUtils.defaultString(nzv)).toString().trim();
	}

	public String getSfDrz() {
		return sfDrz;
	}

	public void setSfDrz(String sfDrz) {
		this.sfDrz = sfDrz;
	}

	public String getSwift() {
		return swift;
	}

	public void setSwift(String swift) {
		this.swift = swift;
	}
}
