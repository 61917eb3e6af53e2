package com.esri.core.tasks.bing.geocode;

import com.esri.core.internal.constants.JsonUtils;
import com.esri.core.io.EsriServiceException;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

/**
 * A Bing Address
 * 
 */
public class BingAddress implements Serializable {

	private static final long serialVersionUID = 1L;

	private String formattedAddress;
	private String addressLine;
	private String adminDistrict;
	private String countryRegion;
	private String adminDistrict2;
	private String locality;
	private String postalCode;

	public BingAddress() {
	}

	/**
	 * Constructor
	 * 
	 * @param addressLine
	 *            An address
	 * @param adminDistrict
	 *            State abbreviation
	 * @param adminDistrict2
	 *            County name
	 * @param countryRegion
	 *            Country abbreviation
	 * @param locality
	 *            City, municipality, or similar place.
	 * @param postalCode
	 *            The postal code.
	 */
	public BingAddress(String addressLine, String adminDistrict,
			String adminDistrict2, String countryRegion, String locality,
			String postalCode) {
		super();
		this.addressLine = addressLine;
		this.adminDistrict = adminDistrict;
		this.countryRegion = countryRegion;
		this.adminDistrict2 = adminDistrict2;
		this.locality = locality;
		this.postalCode = postalCode;
	}

	/**
	 * Gets the address line
	 * 
	 * @return the address line
	 */
	public String getAddressLine() {
		return addressLine;
	}

	/**
	 * Sets the address line
	 * 
	 * @param addressLine
	 *            An address
	 */
	public void setAddressLine(String addressLine) {
		this.addressLine = addressLine;
	}

	/**
	 * Gets the address administrative district
	 * 
	 * @return the address administrative district
	 */
	public String getAdminDistrict() {
		return adminDistrict;
	}

	/**
	 * Sets the address administrative district
	 * 
	 * @param adminDistrict
	 *            State abbreviation
	 */
	public void setAdminDistrict(String adminDistrict) {
		this.adminDistrict = adminDistrict;
	}

	/**
	 * Gets the address country
	 * 
	 * @return the address country
	 */
	public String getCountryRegion() {
		return countryRegion;
	}

	/**
	 * Sets the address country
	 * 
	 * @param countryRegion
	 *            Country abbreviation
	 */
	public void setCountryRegion(String countryRegion) {
		this.countryRegion = countryRegion;
	}

	/**
	 * Gets the address second level administrative district
	 * 
	 * @return the address second level administrative district
	 */
	public String getAdminDistrict2() {
		return adminDistrict2;
	}

	/**
	 * Sets the address second level administrative district
	 * 
	 * @param adminDistrict2
	 *            County name
	 */
	public void setAdminDistrict2(String adminDistrict2) {
		this.adminDistrict2 = adminDistrict2;
	}

	/**
	 * Gets the formatted address
	 * 
	 * @return the formatted address
	 */
	public String getFormattedAddress() {
		return formattedAddress;
	}

	/**
	 * Gets the locality
	 * 
	 * @return the locality
	 */
	public String getLocality() {
		return locality;
	}

	/**
	 * Sets the address locality
	 * 
	 * @param locality
	 *            City, municipality, or similar place.
	 */
	public void setLocality(String locality) {
		this.locality = locality;
	}

	/**
	 * Gets the postal code
	 * 
	 * @return the postal code
	 */
	public String getPostalCode() {
		return postalCode;
	}

	/**
	 * Sets the postal code
	 * 
	 * @param postalCode
	 *            A postal code
	 */
	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	/**
	 * formattedAddress is left out here, as in equals, so two addresses differing only in it are
	 * equal and hash alike.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((addressLine == null) ? 0 : addressLine.hashCode());
		result = prime * result
				+ ((adminDistrict == null) ? 0 : adminDistrict.hashCode());
		result = prime * result
				+ ((countryRegion == null) ? 0 : countryRegion.hashCode());
		result = prime * result
				+ ((adminDistrict2 == null) ? 0 : adminDistrict2.hashCode());
		result = prime * result
				+ ((locality == null) ? 0 : locality.hashCode());
		result = prime * result
				+ ((postalCode == null) ? 0 : postalCode.hashCode());
		return result;
	}

	/**
	 * Compares the six address parts field by field with null counted equal to null;
	 * formattedAddress is ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Uses an exact class match, so a subclass instance never equals a plain BingAddress.
		if (getClass() != obj.getClass())
			return false;
		BingAddress other = (BingAddress) obj;
		if (addressLine == null) {
			if (other.addressLine != null)
				return false;
		} else if (!addressLine.equals(other.addressLine))
			return false;
		if (adminDistrict == null) {
			if (other.adminDistrict != null)
				return false;
		} else if (!adminDistrict.equals(other.adminDistrict))
			return false;
		if (countryRegion == null) {
			if (other.countryRegion != null)
				return false;
		} else if (!countryRegion.equals(other.countryRegion))
			return false;
		if (adminDistrict2 == null) {
			if (other.adminDistrict2 != null)
				return false;
		} else if (!adminDistrict2.equals(other.adminDistrict2))
			return false;
		if (locality == null) {
			if (other.locality != null)
				return false;
		} else if (!locality.equals(other.locality))
			return false;
		if (postalCode == null) {
			if (other.postalCode != null)
				return false;
		} else if (!postalCode.equals(other.postalCode))
			return false;
		return true;
	}

	/**
	 * Parses the JSON response.
	 * 
	 * @param parser
	 *            The JSON parser.
	 */
	static BingAddress fromJson(JsonParser parser) throws Exception {

		// The parser must be on the address object's opening brace, otherwise an
		// EsriServiceException is thrown.
		if (!JsonUtils.isAtObjectStart(parser)) {
			throw new EsriServiceException("This response cannot be parsed.");
		}

		BingAddress location = new BingAddress();
		while (parser.nextToken() != JsonToken.END_OBJECT) {
			String attributeName = parser.getCurrentName();
			// Steps onto the value, so a nested value under an unknown name is skipped by
			// skipChildren as a whole.
			parser.nextToken();
			if ("addressLine".equals(attributeName)) {
				location.addressLine = parser.getText();
			} else if ("adminDistrict".equals(attributeName)) {
				location.adminDistrict = parser.getText();
			} else if ("adminDistrict2".equals(attributeName)) {
				location.adminDistrict2 = parser.getText();
			} else if ("countryRegion".equals(attributeName)) {
				location.countryRegion = parser.getText();
			} else if ("formattedAddress".equals(attributeName)) {
				// formattedAddress is set only here; it has no setter and is not in the
				// constructor.
				location.formattedAddress = parser.getText();
			} else if ("locality".equals(attributeName)) {
				location.locality = parser.getText();
			} else if ("postalCode".equals(attributeName)) {
				location.postalCode = parser.getText();
			} else {
				parser.skipChildren();
			}
		}

		return location;
	}

	/**
	 * Builds the geocode query fields in a fixed order; null parts are still put as keys with null
	 * values, and formattedAddress is never sent.
	 */
	Map<? extends String, ? extends String> toMap() {
		Map<String, String> map = new LinkedHashMap<String, String>();
		map.put("addressLine", addressLine);
		map.put("adminDistrict", adminDistrict);
		map.put("adminDistrict2", adminDistrict2);
		map.put("countryRegion", countryRegion);
		map.put("locality", locality);
		map.put("postalCode", postalCode);
		return map;
	}

	@Override
	public String toString() {
		return "Address [addressLine=" + addressLine + ", adminDistrict="
				+ adminDistrict + ", countryRegion=" + countryRegion
				+ ", adminDistrict2=" + adminDistrict2 + ", formattedAddress="
				+ formattedAddress + ", locality=" + locality + ", postalCode="
				+ postalCode + "]";
	}

}
