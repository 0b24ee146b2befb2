// Stand-in for the maker's kind of entity a contact belongs to: a person (ordinal 1) or a location (ordinal 2).
package ec.com.smx.corpv2.common.enums;

public enum ContactEntityType {
	PERSON(1), LOCATION(2);

	private final int contactEntityTypeOrdinal;

	private ContactEntityType(int contactEntityTypeOrdinal) {
		this.contactEntityTypeOrdinal = contactEntityTypeOrdinal;
	}

	public int getContactEntityTypeOrdinal() {
		return contactEntityTypeOrdinal;
	}
}
