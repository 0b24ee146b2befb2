// Stand-in for the maker's list of the systems a record can come from; the name is stored as the data origin.
package ec.com.smx.corpv2.common.enums;

public enum SystemProvenance {
	CORPV2, B2B, VPI, SIC, MAX, SIM, SISPE, SISCO, SIF, SISEG
}
