// Stand-in for the maker's corporate-module logger holder: one slf4j logger shared by its implementors.
package ec.com.smx.corpv2.common.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface CorporativoLogger {

	Logger LOG = LoggerFactory.getLogger("ec.com.smx.corpv2");
}
