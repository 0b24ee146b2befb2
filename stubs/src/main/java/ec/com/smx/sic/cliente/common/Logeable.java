// Stand-in for the maker's SIC logger holder: the SIC log goes through slf4j.
package ec.com.smx.sic.cliente.common;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface Logeable {

	Logger LOG_SICV2 = LoggerFactory.getLogger("SICV2");
}
