/*
 * Holds one position fix as a serializable bean: a latitude and a longitude as angle measures,
 * plus a timestamp. Each field is set one at a time after the empty constructor.
 */
package com.norteria.athena.utils.mod;

import java.io.Serializable;
import java.util.Date;

import javax.measure.Measurable;
import javax.measure.quantity.Angle;

public class MODLocation implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * All three fields stay null until their setters run.
	 */
	Measurable<Angle> latitude;
	Measurable<Angle> longitude;
	Date timestamp;
	
	public MODLocation() {
		
	}
	
	public Measurable<Angle> getLatitude() {
		return latitude;
	}
	public void setLatitude(Measurable<Angle> latitude) {
		this.latitude = latitude;
	}
	public Measurable<Angle> getLongitude() {
		return longitude;
	}
	public void setLongitude(Measurable<Angle> longitude) {
		this.longitude = longitude;
	}
	public Date getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Date timestamp) {
		this.timestamp = timestamp;
	}
	
}
