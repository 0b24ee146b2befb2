// Stand-in for the maker's data service and its database: one in-memory store of rows by class, searched by
// example templates (see shared/DESIGN.md, "The data service").
package ec.com.kruger.utilitario.dao.commons.service;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.apache.commons.lang3.SerializationUtils;
import org.hibernate.criterion.Criterion;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField;
import ec.com.kruger.utilitario.dao.commons.annotations.RelationField.JoinType;
import ec.com.kruger.utilitario.dao.commons.dto.BaseVO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchDTO;
import ec.com.kruger.utilitario.dao.commons.dto.SearchResultDTO;
import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;
import ec.com.kruger.utilitario.dao.commons.exception.DAOException;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;

public class DataService implements Serializable {

	private static final long serialVersionUID = 1L;

	private static final DataService INSTANCE = new DataService();

	private final Map<Class<?>, Map<Object, Object>> store = new HashMap<Class<?>, Map<Object, Object>>();

	public static DataService getInstance() {
		return INSTANCE;
	}

	/** Empties the store. */
	public synchronized void clear() {
		store.clear();
	}

	/** Stores a deep copy of the row under its class and id, replacing the row with that id. */
	public synchronized void transUpdate(Object row) {
		Object copy = SerializationUtils.clone((Serializable) row);
		columnsOnly(copy, Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>()));
		Object key = key(copy);
		table(copy.getClass()).put(key == null ? new Object() : key, copy);
	}

	/** Clears, through the rows a stored row holds, what the search base carries: none of it is a column. */
	private void columnsOnly(Object row, Set<Object> seen) {
		if (!(row instanceof SearchDTO) || !seen.add(row)) {
			return;
		}
		for (Field field : SearchDTO.class.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				set(field, row, field.getType() == boolean.class ? Boolean.FALSE : null);
			}
		}
		for (Field field : fields(row.getClass())) {
			Object value = get(field, row);
			if (value instanceof Collection) {
				for (Object element : (Collection<?>) value) {
					columnsOnly(element, seen);
				}
			} else {
				columnsOnly(value, seen);
			}
		}
	}

	/** Removes the row with the id of the one given. */
	public synchronized void transDelete(Object row) {
		table(row.getClass()).remove(key(row));
	}

	/** The next free value of a numeric property (a dotted path) among the rows of a class. */
	public synchronized Long nextCode(Class<?> type, String path) {
		long max = 0;
		for (Object row : table(type).values()) {
			for (Object value : values(row, path)) {
				if (value instanceof Number) {
					max = Math.max(max, ((Number) value).longValue());
				}
			}
		}
		return max + 1;
	}

	public synchronized <T> Collection<T> findObjects(T template) {
		return page((SearchDTO) template, search((SearchDTO) template, Collections.<CriteriaRestriction>emptyList()));
	}

	public synchronized <T extends SearchDTO> Collection<T> findObjects(BaseVO<T> template) {
		return page(template.getBaseDTO(), search(template.getBaseDTO(), template.restrictions()));
	}

	public synchronized <T> T findUnique(T template) {
		List<T> found = search((SearchDTO) template, Collections.<CriteriaRestriction>emptyList());
		if (found.size() > 1) {
			throw new DAOException("Se encontro mas de un registro para " + template.getClass().getSimpleName());
		}
		return found.isEmpty() ? null : found.get(0);
	}

	public synchronized Long findCount(Object template) {
		return Long.valueOf(search((SearchDTO) template, Collections.<CriteriaRestriction>emptyList()).size());
	}

	public synchronized <T> SearchResultDTO<T> findObjectsPaged(T template) {
		List<T> found = search((SearchDTO) template, Collections.<CriteriaRestriction>emptyList());
		SearchResultDTO<T> result = new SearchResultDTO<T>();
		result.setCountResults(Long.valueOf(found.size()));
		result.setResults(page((SearchDTO) template, found));
		return result;
	}

	public synchronized <R> Collection<R> findDistinct(Object template) {
		SearchDTO search = (SearchDTO) template;
		List<String> paths = search.getCriteriaSearch().getDistinctPaths();
		Map<Object, Object> distinct = new LinkedHashMap<Object, Object>();
		for (Object row : search(search, Collections.<CriteriaRestriction>emptyList())) {
			if (paths.isEmpty()) {
				distinct.put(key(row), row);
			} else if (paths.size() == 1) {
				for (Object value : values(row, paths.get(0))) {
					distinct.put(key(value), value);
				}
			} else {
				Object[] tuple = new Object[paths.size()];
				for (int i = 0; i < tuple.length; i++) {
					List<Object> values = values(row, paths.get(i));
					tuple[i] = values.isEmpty() ? null : values.get(0);
				}
				distinct.put(Arrays.asList(tuple), tuple);
			}
		}
		distinct.remove(null);
		@SuppressWarnings("unchecked")
		Collection<R> result = (Collection<R>) new ArrayList<Object>(distinct.values());
		return result;
	}

	public synchronized <R> Collection<R> findDistinct(Object template, Class<R> type) {
		return findDistinct(template);
	}

	// ---------------------------------------------------------------- searching

	private Map<Object, Object> table(Class<?> type) {
		Map<Object, Object> table = store.get(type);
		if (table == null) {
			table = new LinkedHashMap<Object, Object>();
			store.put(type, table);
		}
		return table;
	}

	@SuppressWarnings("unchecked")
	private <T> List<T> search(SearchDTO template, Collection<CriteriaRestriction> extra) {
		List<T> found = new ArrayList<T>();
		for (Object stored : table(template.getClass()).values()) {
			SearchDTO row = (SearchDTO) SerializationUtils.clone((Serializable) stored);
			if (matches(row, template) && restrictionsHold(row, extra)) {
				found.add((T) row);
			}
		}
		List<String> paths = new ArrayList<String>();
		List<Boolean> ascending = new ArrayList<Boolean>();
		orders(template, "", paths, ascending);
		sort(found, paths, ascending);
		return found;
	}

	private <T> List<T> page(SearchDTO template, List<T> rows) {
		int first = template.getFirstResult() == null ? 0 : Math.min(template.getFirstResult(), rows.size());
		int last = template.getMaxResults() == null ? rows.size() : Math.min(rows.size(), first + template.getMaxResults());
		return new ArrayList<T>(rows.subList(first, last));
	}

	/** Matches a row (a copy, filled here with the relations asked for) against a template. */
	@SuppressWarnings("unchecked")
	private boolean matches(SearchDTO row, SearchDTO template) {
		List<CriteriaSearchParameter> parameters = new ArrayList<CriteriaSearchParameter>(template.getCriteriaSearch().getCriteriaSearchParameters());
		parameters.addAll(template.getJoinCriteriaSearchParameters());
		// A property that a parameter names is compared by that parameter, not by equality.
		Set<String> named = new HashSet<String>();
		for (CriteriaSearchParameter parameter : parameters) {
			named.add(parameter.getPropertyName());
		}
		for (Field field : fields(template.getClass())) {
			Object wanted = get(field, template);
			if (wanted == null || named.contains(field.getName())) {
				continue;
			}
			if (wanted instanceof BaseID) {
				Object id = get(field, row);
				for (Field idField : fields(wanted.getClass())) {
					Object value = get(idField, wanted);
					if (value != null && !named.contains(field.getName() + "." + idField.getName())
							&& (id == null || !same(get(idField, id), value))) {
						return false;
					}
				}
			} else if (wanted instanceof SearchDTO) {
				SearchDTO relation = (SearchDTO) relation(row, field);
				if (relation != null && !joins(relation, (SearchDTO) wanted)) {
					relation = null;
					set(field, row, null);
				}
				if (relation == null) {
					if (filters((SearchDTO) wanted)) {
						return false;
					}
				} else if (!matches(relation, (SearchDTO) wanted)) {
					return false;
				}
			} else if (wanted instanceof Collection) {
				Collection<SearchDTO> templates = (Collection<SearchDTO>) wanted;
				if (!templates.isEmpty() && !(templates.iterator().next() instanceof SearchDTO)) {
					continue;
				}
				// An empty collection set on a template fetches the relation.
				Collection<Object> children = (Collection<Object>) relation(row, field);
				if (templates.isEmpty()) {
					continue;
				}
				if (children == null) {
					children = new ArrayList<Object>();
				}
				List<Object> kept = new ArrayList<Object>();
				boolean filtering = false;
				for (SearchDTO childTemplate : templates) {
					filtering |= filters(childTemplate);
				}
				for (Object child : children) {
					for (SearchDTO childTemplate : templates) {
						if (joins((SearchDTO) child, childTemplate) && matches((SearchDTO) child, childTemplate)) {
							kept.add(child);
							break;
						}
					}
				}
				if (filtering && kept.isEmpty()) {
					return false;
				}
				children.retainAll(new IdentitySet(kept));
			} else if (!same(get(field, row), wanted)) {
				return false;
			}
		}
		for (CriteriaSearchParameter parameter : parameters) {
			if (!holds(parameter, row, template)) {
				return false;
			}
		}
		return restrictionsHold(row, template.getCriteriaRestrictions());
	}

	/** Whether a related row meets the join criteria of its template: those that are not met leave it out of the join. */
	private boolean joins(SearchDTO related, SearchDTO template) {
		for (CriteriaSearchParameter parameter : template.getJoinCriteriaSearchParameters()) {
			if (!holds(parameter, related, template)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether a relation template filters its parents, or only fetches the relation (join criteria only narrow
	 * what is joined).
	 */
	private boolean filters(SearchDTO template) {
		if (template.getJoinType() == JoinType.INNER || !template.getCriteriaSearch().getCriteriaSearchParameters().isEmpty()
				|| !template.getCriteriaRestrictions().isEmpty()) {
			return true;
		}
		for (Field field : fields(template.getClass())) {
			Object value = get(field, template);
			if (value instanceof BaseID) {
				for (Field idField : fields(value.getClass())) {
					if (get(idField, value) != null) {
						return true;
					}
				}
			} else if (value instanceof SearchDTO) {
				if (filters((SearchDTO) value)) {
					return true;
				}
			} else if (value instanceof Collection) {
				for (Object element : (Collection<?>) value) {
					if (!(element instanceof SearchDTO) || filters((SearchDTO) element)) {
						return true;
					}
				}
			} else if (value != null) {
				return true;
			}
		}
		return false;
	}

	private boolean holds(CriteriaSearchParameter parameter, Object row, SearchDTO template) {
		List<Object> wanted = new ArrayList<Object>();
		flatten(parameter.getValues(), wanted);
		if (wanted.isEmpty()) {
			wanted.addAll(values(template, parameter.getPropertyName(), false));
		}
		List<Object> actual = values(row, parameter.getPropertyName(), true);
		boolean result;
		switch (parameter.getComparator()) {
		case EQUAL_COMPARATOR:
		case IN_COMPARATOR:
			result = anyIn(actual, wanted);
			break;
		case NOT_EQUAL_COMPARATOR:
		case NOT_IN_COMPARATOR:
			result = !anyIn(actual, wanted);
			break;
		case LIKE_ANYWHERE_COMPARATOR:
			result = false;
			for (Object value : actual) {
				for (Object text : wanted) {
					result |= value != null && text != null && value.toString().contains(text.toString());
				}
			}
			break;
		default:
			throw new DAOException("Comparador no soportado: " + parameter.getComparator());
		}
		return parameter.isNegated() != result;
	}

	private boolean anyIn(List<Object> actual, List<Object> wanted) {
		for (Object value : actual) {
			for (Object candidate : wanted) {
				if (same(value, candidate)) {
					return true;
				}
			}
		}
		return false;
	}

	private void flatten(Object value, List<Object> into) {
		if (value instanceof Object[]) {
			for (Object element : (Object[]) value) {
				flatten(element, into);
			}
		} else if (value instanceof Collection) {
			for (Object element : (Collection<?>) value) {
				flatten(element, into);
			}
		} else if (value != null) {
			into.add(value);
		}
	}

	// ---------------------------------------------------------------- Hibernate criteria in memory

	/**
	 * Each restriction must hold. A restriction whose paths cross collections is tried on every combination of
	 * their elements (one element, or none, per collection); the collections keep only the elements of the
	 * combinations where it holds.
	 */
	@SuppressWarnings("unchecked")
	private boolean restrictionsHold(Object row, Collection<CriteriaRestriction> restrictions) {
		for (CriteriaRestriction restriction : restrictions) {
			Criterion criterion = restriction.getCriteriaRestriction();
			Set<String> paths = new LinkedHashSet<String>();
			propertyNames(criterion, paths);
			TreeSet<String> collections = new TreeSet<String>(new Comparator<String>() {
				public int compare(String a, String b) {
					int depth = a.split("\\.").length - b.split("\\.").length;
					return depth != 0 ? depth : a.compareTo(b);
				}
			});
			for (String path : paths) {
				collectionPrefixes(row, path, collections);
			}
			List<Map<String, Object>> bindings = new ArrayList<Map<String, Object>>();
			bindings.add(new HashMap<String, Object>());
			for (String prefix : collections) {
				List<Map<String, Object>> next = new ArrayList<Map<String, Object>>();
				for (Map<String, Object> binding : bindings) {
					Collection<Object> elements = null;
					int dot = prefix.lastIndexOf('.');
					Object owner = dot < 0 ? row : bound(row, prefix.substring(0, dot), binding);
					if (owner != null) {
						elements = (Collection<Object>) relation(owner, field(owner.getClass(), prefix.substring(dot + 1)));
					}
					if (elements == null || elements.isEmpty()) {
						Map<String, Object> extended = new HashMap<String, Object>(binding);
						extended.put(prefix, null);
						next.add(extended);
					} else {
						for (Object element : elements) {
							Map<String, Object> extended = new HashMap<String, Object>(binding);
							extended.put(prefix, element);
							next.add(extended);
						}
					}
				}
				bindings = next;
			}
			Map<String, Set<Object>> kept = new HashMap<String, Set<Object>>();
			boolean any = false;
			for (Map<String, Object> binding : bindings) {
				if (evaluate(criterion, row, binding)) {
					any = true;
					for (Map.Entry<String, Object> entry : binding.entrySet()) {
						if (!kept.containsKey(entry.getKey())) {
							kept.put(entry.getKey(), new IdentitySet(new ArrayList<Object>()));
						}
						kept.get(entry.getKey()).add(entry.getValue());
					}
				}
			}
			if (!any) {
				return false;
			}
			for (Map<String, Object> binding : bindings) {
				for (String prefix : collections) {
					int dot = prefix.lastIndexOf('.');
					Object owner = dot < 0 ? row : binding.get(prefix.substring(0, dot));
					if (owner != null) {
						Collection<Object> elements = (Collection<Object>) get(field(owner.getClass(), prefix.substring(dot + 1)), owner);
						if (elements != null) {
							elements.retainAll(kept.get(prefix));
						}
					}
				}
			}
		}
		return true;
	}

	private void collectionPrefixes(Object row, String path, Set<String> into) {
		Class<?> type = row.getClass();
		String prefix = null;
		for (String part : expand(row.getClass(), path).split("\\.")) {
			Field field = field(type, part);
			if (field == null) {
				return;
			}
			prefix = prefix == null ? part : prefix + "." + part;
			if (Collection.class.isAssignableFrom(field.getType())) {
				into.add(prefix);
				type = elementType(field);
			} else {
				type = field.getType();
			}
		}
	}

	/** The object at a path, taking the bound element at each collection prefix. */
	private Object bound(Object row, String path, Map<String, Object> binding) {
		Object current = row;
		String prefix = null;
		for (String part : expand(row.getClass(), path).split("\\.")) {
			if (current == null) {
				return null;
			}
			prefix = prefix == null ? part : prefix + "." + part;
			current = binding.containsKey(prefix) ? binding.get(prefix) : relation(current, existingField(current.getClass(), part));
		}
		return current;
	}

	private boolean evaluate(Criterion criterion, Object row, Map<String, Object> binding) {
		String kind = criterion.getClass().getSimpleName();
		if ("LogicalExpression".equals(kind)) {
			boolean left = evaluate((Criterion) read(criterion, "lhs"), row, binding);
			boolean right = evaluate((Criterion) read(criterion, "rhs"), row, binding);
			return "or".equalsIgnoreCase(read(criterion, "op").toString()) ? left || right : left && right;
		}
		if (criterion instanceof org.hibernate.criterion.Junction) {
			boolean or = "OR".equals(read(criterion, "nature").toString());
			// An empty junction comes out false for a disjunction and true for a conjunction in
			// this stub, unlike Hibernate, which renders a Junction with no conditions as 1=1, so
			// every row meets it.
			boolean result = !or;
			for (Object condition : (Collection<?>) read(criterion, "conditions")) {
				boolean value = evaluate((Criterion) condition, row, binding);
				result = or ? result || value : result && value;
			}
			return result;
		}
		if ("NotExpression".equals(kind)) {
			// Negation is two-valued in this stub: a comparison that fails only because the
			// property is null turns true. The SQL not (...) that Hibernate generates leaves such
			// a row out, because the inner comparison is unknown.
			return !evaluate((Criterion) read(criterion, "criterion"), row, binding);
		}
		Object actual = bound(row, (String) read(criterion, "propertyName"), binding);
		if ("InExpression".equals(kind)) {
			// A null property matches an InExpression whose values include null in this stub,
			// unlike the SQL in (...) that Hibernate generates, where a null column matches no
			// value.
			return anyIn(Collections.singletonList(actual), Arrays.asList((Object[]) read(criterion, "values")));
		}
		Object value = read(criterion, "value");
		if ("LikeExpression".equals(kind) || " like ".equals(read(criterion, "op"))) {
			if (actual == null || value == null) {
				return false;
			}
			boolean ignoreCase = Boolean.TRUE.equals(read(criterion, "ignoreCase"));
			// Any escape character set on a Hibernate LikeExpression is ignored in this stub, so
			// an escaped % or _ still acts as a wildcard here.
			StringBuilder regex = new StringBuilder();
			for (char c : value.toString().toCharArray()) {
				regex.append(c == '%' ? ".*" : c == '_' ? "." : Pattern.quote(String.valueOf(c)));
			}
			return Pattern.compile(regex.toString(), ignoreCase ? Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE : 0)
					.matcher(actual.toString()).matches();
		}
		if ("SimpleExpression".equals(kind) && "=".equals(read(criterion, "op"))) {
			// A null property equals a null value in this stub, unlike Hibernate, whose SQL = with
			// a bound null matches no row.
			return same(actual, value);
		}
		if ("SimpleExpression".equals(kind) && "<>".equals(read(criterion, "op"))) {
			return actual != null && !same(actual, value);
		}
		// Hibernate renders any other criterion as SQL, for example a SimpleExpression with > or
		// <, or a null check. This stub rejects all of them with a DAOException.
		throw new DAOException("Restriccion no soportada en memoria: " + criterion);
	}

	private void propertyNames(Criterion criterion, Set<String> into) {
		if (criterion instanceof org.hibernate.criterion.Junction) {
			for (Object condition : (Collection<?>) read(criterion, "conditions")) {
				propertyNames((Criterion) condition, into);
			}
		} else if ("LogicalExpression".equals(criterion.getClass().getSimpleName())) {
			propertyNames((Criterion) read(criterion, "lhs"), into);
			propertyNames((Criterion) read(criterion, "rhs"), into);
		} else if ("NotExpression".equals(criterion.getClass().getSimpleName())) {
			propertyNames((Criterion) read(criterion, "criterion"), into);
		} else {
			into.add((String) read(criterion, "propertyName"));
		}
	}

	private Object read(Object target, String name) {
		for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new DAOException(e);
			}
		}
		throw new DAOException("Campo " + name + " no existe en " + target.getClass());
	}

	// ---------------------------------------------------------------- paths, relations, ordering

	/** The values at a dotted path; a collection on the way gives the values of all its elements. */
	private List<Object> values(Object row, String path) {
		return values(row, path, true);
	}

	/** The values at a dotted path; with resolve, relations not held are looked up by their key pairs. */
	@SuppressWarnings("unchecked")
	private List<Object> values(Object row, String path, boolean resolve) {
		List<Object> current = new ArrayList<Object>();
		current.add(row);
		for (String part : expand(row.getClass(), path).split("\\.")) {
			List<Object> next = new ArrayList<Object>();
			for (Object owner : current) {
				if (owner == null) {
					continue;
				}
				Field field = existingField(owner.getClass(), part);
				Object value = resolve ? relation(owner, field) : get(field, owner);
				if (value instanceof Collection && SearchDTO.class.isAssignableFrom(elementType(field))) {
					next.addAll((Collection<Object>) value);
				} else if (value != null) {
					next.add(value);
				}
			}
			current = next;
		}
		return current;
	}

	/**
	 * A relation of a row: the value it holds, else the rows that its declared key pairs point at in the store.
	 * The value found is set on the row, so later reads of the same row see the same objects.
	 */
	private Object relation(Object row, Field field) {
		Object value = get(field, row);
		RelationField annotation = field.getAnnotation(RelationField.class);
		if (value != null || annotation == null || annotation.joinOn().length == 0) {
			return value;
		}
		boolean collection = Collection.class.isAssignableFrom(field.getType());
		Class<?> target = collection ? elementType(field) : field.getType();
		List<Object> found = new ArrayList<Object>();
		rows: for (Object stored : table(target).values()) {
			for (String pair : annotation.joinOn()) {
				String[] sides = pair.split("=");
				List<Object> own = values(row, sides[0].trim());
				if (own.isEmpty() || !anyIn(values(stored, sides[1].trim(), false), own)) {
					continue rows;
				}
			}
			found.add(SerializationUtils.clone((Serializable) stored));
		}
		if (collection) {
			value = Set.class.isAssignableFrom(field.getType()) ? new LinkedHashSet<Object>(found) : found;
		} else {
			value = found.isEmpty() ? null : found.get(0);
		}
		set(field, row, value);
		return value;
	}

	/** The order of a template, then the orders set on the relation templates it joins, by their full paths. */
	private void orders(SearchDTO template, String prefix, List<String> paths, List<Boolean> ascending) {
		if (template.getOrderByField() != null) {
			for (String path : template.getOrderByField().getFields()) {
				paths.add(prefix + path);
				ascending.add(template.getOrderByField().isAscending());
			}
		}
		for (Field field : fields(template.getClass())) {
			Object relation = get(field, template);
			if (relation instanceof SearchDTO) {
				orders((SearchDTO) relation, prefix + field.getName() + ".", paths, ascending);
			}
		}
	}

	private <T> void sort(List<T> rows, final List<String> paths, final List<Boolean> ascending) {
		Collections.sort(rows, new Comparator<T>() {
			@SuppressWarnings({ "unchecked", "rawtypes" })
			public int compare(T a, T b) {
				for (int i = 0; i < paths.size(); i++) {
					List<Object> left = values(a, paths.get(i));
					List<Object> right = values(b, paths.get(i));
					Comparable x = left.isEmpty() ? null : (Comparable) left.get(0);
					Comparable y = right.isEmpty() ? null : (Comparable) right.get(0);
					int order = x == null ? (y == null ? 0 : 1) : y == null ? -1 : x.compareTo(y);
					if (order != 0) {
						return ascending.get(i) ? order : -order;
					}
				}
				return 0;
			}
		});
	}

	// ---------------------------------------------------------------- reflection

	private Object key(Object row) {
		if (!(row instanceof SearchDTO)) {
			return row;
		}
		List<Field> fields = fields(row.getClass());
		Field id = field(row.getClass(), "id");
		if (id == null && fields.isEmpty()) {
			return null;
		}
		return get(id != null ? id : fields.get(0), row);
	}

	/** The fields of a class below the search base (or of an id), static ones left out. */
	private static List<Field> fields(Class<?> type) {
		List<Field> fields = new ArrayList<Field>();
		for (Class<?> current = type; current != null && current != SearchDTO.class && current != BaseID.class
				&& current != Object.class; current = current.getSuperclass()) {
			for (Field field : current.getDeclaredFields()) {
				if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
					field.setAccessible(true);
					fields.add(field);
				}
			}
		}
		return fields;
	}

	private static Field field(Class<?> type, String name) {
		for (Field field : fields(type)) {
			if (field.getName().equals(name)) {
				return field;
			}
		}
		return null;
	}

	/**
	 * A path with its join aliases spelled out: an alias names a joined path by its property names run together
	 * ("clasificacionclasificacionPadre" for "clasificacion.clasificacionPadre").
	 */
	private static String expand(Class<?> type, String path) {
		StringBuilder expanded = new StringBuilder();
		for (String part : path.split("\\.")) {
			String spelled = spell(type, part);
			if (spelled == null) {
				throw new DAOException("Propiedad " + part + " no existe en " + type.getSimpleName());
			}
			expanded.append(expanded.length() == 0 ? "" : ".").append(spelled);
			for (String name : spelled.split("\\.")) {
				Field field = field(type, name);
				type = Collection.class.isAssignableFrom(field.getType()) ? elementType(field) : field.getType();
			}
		}
		return expanded.toString();
	}

	private static String spell(Class<?> type, String alias) {
		if (field(type, alias) != null) {
			return alias;
		}
		for (Field field : fields(type)) {
			if (alias.startsWith(field.getName())) {
				Class<?> next = Collection.class.isAssignableFrom(field.getType()) ? elementType(field) : field.getType();
				String rest = spell(next, alias.substring(field.getName().length()));
				if (rest != null) {
					return field.getName() + "." + rest;
				}
			}
		}
		return null;
	}

	private static Field existingField(Class<?> type, String name) {
		Field field = field(type, name);
		if (field == null) {
			throw new DAOException("Propiedad " + name + " no existe en " + type.getSimpleName());
		}
		return field;
	}

	private static Class<?> elementType(Field field) {
		if (field.getGenericType() instanceof ParameterizedType) {
			Object argument = ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
			if (argument instanceof Class) {
				return (Class<?>) argument;
			}
		}
		return Object.class;
	}

	private static Object get(Field field, Object target) {
		try {
			return field.get(target);
		} catch (IllegalAccessException e) {
			throw new DAOException(e);
		}
	}

	private static void set(Field field, Object target, Object value) {
		try {
			field.set(target, value);
		} catch (IllegalAccessException e) {
			throw new DAOException(e);
		}
	}

	/** Equality that takes numbers of different types by their value. */
	private static boolean same(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString())) == 0;
		}
		return Objects.equals(a, b);
	}

	/** A set of objects by identity, for keeping the very elements chosen. */
	private static final class IdentitySet extends java.util.AbstractSet<Object> {
		private final Set<Object> elements = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

		IdentitySet(Collection<Object> initial) {
			elements.addAll(initial);
		}

		@Override
		public boolean add(Object element) {
			return elements.add(element);
		}

		@Override
		public boolean contains(Object element) {
			return elements.contains(element);
		}

		@Override
		public java.util.Iterator<Object> iterator() {
			return elements.iterator();
		}

		@Override
		public int size() {
			return elements.size();
		}
	}
}
