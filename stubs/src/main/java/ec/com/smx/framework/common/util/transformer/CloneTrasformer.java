// Stand-in for the maker's clone transformer: turns an object into a deep (serialized) copy of it.
package ec.com.smx.framework.common.util.transformer;

import java.io.Serializable;

import org.apache.commons.collections.Transformer;
import org.apache.commons.lang3.SerializationUtils;

public class CloneTrasformer implements Transformer, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public Object transform(Object input) {
		return input == null ? null : SerializationUtils.clone((Serializable) input);
	}
}
