// Stand-in for the maker's document validator, with the public rules of the Ecuadorian identity card
// (modulo 10) and RUC (natural person: card + 001; public sector: third digit 6, modulo 11; private
// company: third digit 9, modulo 11).
package ec.com.smx.framework.common.validator;

import java.io.Serializable;

import ec.com.smx.framework.common.enumeration.TipoEmpresaEnum;

public class ValidatorImpl implements Validator, Serializable {

	private static final long serialVersionUID = 1L;

	private static final int[] COEFICIENTES_CEDULA = { 2, 1, 2, 1, 2, 1, 2, 1, 2 };
	private static final int[] COEFICIENTES_PUBLICA = { 3, 2, 7, 6, 5, 4, 3, 2 };
	private static final int[] COEFICIENTES_PRIVADA = { 4, 3, 2, 7, 6, 5, 4, 3, 2 };

	/** Highest province code; 30 is given to Ecuadorians registered abroad. */
	private static final int ULTIMA_PROVINCIA = 24;
	private static final int PROVINCIA_EXTERIOR = 30;

	@Override
	public boolean validateCedula(String cedula) {
		if (!esNumero(cedula, 10) || !provinciaValida(cedula) || digito(cedula, 2) >= 6) {
			return false;
		}
		int suma = 0;
		for (int i = 0; i < COEFICIENTES_CEDULA.length; i++) {
			int producto = digito(cedula, i) * COEFICIENTES_CEDULA[i];
			suma += producto > 9 ? producto - 9 : producto;
		}
		int verificador = (10 - suma % 10) % 10;
		return verificador == digito(cedula, 9);
	}

	@Override
	public boolean validateRUC(String ruc) {
		return validateTipoRUC(ruc) != TipoEmpresaEnum.INVALIDO;
	}

	@Override
	public TipoEmpresaEnum validateTipoRUC(String ruc) {
		if (!esNumero(ruc, 13) || !provinciaValida(ruc)) {
			return TipoEmpresaEnum.INVALIDO;
		}
		int tercero = digito(ruc, 2);
		if (tercero < 6) {
			return validateCedula(ruc.substring(0, 10)) && ruc.endsWith("001") ? TipoEmpresaEnum.NATURAL : TipoEmpresaEnum.INVALIDO;
		}
		if (tercero == 6) {
			return modulo11(ruc, COEFICIENTES_PUBLICA) && ruc.endsWith("0001") ? TipoEmpresaEnum.PUBLICA : TipoEmpresaEnum.INVALIDO;
		}
		if (tercero == 9) {
			return modulo11(ruc, COEFICIENTES_PRIVADA) && ruc.endsWith("001") ? TipoEmpresaEnum.PRIVADA : TipoEmpresaEnum.INVALIDO;
		}
		return TipoEmpresaEnum.INVALIDO;
	}

	/** Modulo 11 over the first digits with the weights; the check digit follows them (11 counts as 0). */
	private static boolean modulo11(String numero, int[] coeficientes) {
		int suma = 0;
		for (int i = 0; i < coeficientes.length; i++) {
			suma += digito(numero, i) * coeficientes[i];
		}
		int verificador = 11 - suma % 11;
		if (verificador == 11) {
			verificador = 0;
		}
		return verificador < 10 && verificador == digito(numero, coeficientes.length);
	}

	private static boolean provinciaValida(String numero) {
		int provincia = Integer.parseInt(numero.substring(0, 2));
		return provincia >= 1 && provincia <= ULTIMA_PROVINCIA || provincia == PROVINCIA_EXTERIOR;
	}

	private static boolean esNumero(String numero, int longitud) {
		if (numero == null || numero.length() != longitud) {
			return false;
		}
		for (int i = 0; i < numero.length(); i++) {
			if (numero.charAt(i) < '0' || numero.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	private static int digito(String numero, int posicion) {
		return numero.charAt(posicion) - '0';
	}
}
