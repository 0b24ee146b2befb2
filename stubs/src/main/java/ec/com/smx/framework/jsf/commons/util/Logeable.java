// Stand-in for the maker's logging interface: the framework's slf4j loggers.
package ec.com.smx.framework.jsf.commons.util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public interface Logeable {

	Logger LOG = LoggerFactory.getLogger("ec.com.smx.framework.jsf");

	Logger LOG_SICV2 = LoggerFactory.getLogger("ec.com.smx.sic");
}
