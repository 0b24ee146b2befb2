// Stand-in for the maker's framework logger: an slf4j logger.
package ec.com.smx.framework.common.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LogFramework {

	private static final Logger LOGGER = LoggerFactory.getLogger("ec.com.smx.framework");

	private LogFramework() {
	}

	public static Logger getLogger() {
		return LOGGER;
	}
}
