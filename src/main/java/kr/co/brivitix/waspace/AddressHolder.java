/*
 * Holds one address result for AddressMain: the road address and its two parts, the jibun address
 * and the zip code. Each field starts as an empty string, not null.
 */
package kr.co.brivitix.waspace;

final class AddressHolder {
	
	/* Instance Variables ------------------------------------- */
	
	final AddressMain main;
	
	String roadAddress;
	String roadAddressPart1;
	String roadAddressPart2;
	String jibunAddress;
	String zipCode;
	
	/* Constructors ------------------------------------------- */

	AddressHolder(AddressMain main) {
		
		this.main = main;
		
		this.roadAddress = "";
		this.roadAddressPart1 = "";
		this.roadAddressPart2 = "";
		this.jibunAddress = "";
		this.zipCode = "";
	}

}
