// Stand-in for the maker's getter transformer: turns an object into the value of a (dotted) property.
package ec.com.smx.framework.common.util.transformer;

import java.io.Serializable;

import org.apache.commons.collections.Transformer;

import ec.com.smx.framework.common.util.ClasesUtil;

public class GetInvokerTransformer implements Transformer, Serializable {

	private static final long serialVersionUID = 1L;

	private final String propiedad;

	public GetInvokerTransformer(String propiedad) {
		this.propiedad = propiedad;
	}

	@Override
	public Object transform(Object input) {
		return input == null ? null : ClasesUtil.invocarMetodoGet(input, propiedad);
	}
}
