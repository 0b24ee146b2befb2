// Stand-in for the maker's DAO relation annotation: the join type of a relation template, and the key pairs
// ("ownProperty=targetProperty") by which the in-memory data service looks a relation up in its store.
package ec.com.kruger.utilitario.dao.commons.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface RelationField {

	String[] joinOn() default {};

	enum JoinType {
		INNER, LEFT
	}
}
