package kr.co.brivitix.waspace;

/**
 * Address fields for AddressMain. All fields start as empty strings, never null.
 */
final class AddressHolder {
	
	/* Instance Variables ------------------------------------- */
	
	final AddressMain main;
	
	String postalCode;
	String address;
	String detailAddress;
	String buildingName;
	String fullAddress;
	
	/* Constructors ------------------------------------------- */

	AddressHolder(AddressMain am) {
		
		main = am;
		
		this.postalCode = "";
		this.address = "";
		this.detailAddress = "";
		this.buildingName = "";
		this.fullAddress = "";
	}

}
