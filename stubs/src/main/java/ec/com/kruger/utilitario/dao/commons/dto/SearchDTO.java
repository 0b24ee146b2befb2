// Stand-in for the maker's search template base: what the code sets on a template (order, criteria,
// restrictions, paging, join type, join criteria, dynamic properties, selection).
package ec.com.kruger.utilitario.dao.commons.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import ec.com.kruger.utilitario.dao.commons.annotations.RelationField.JoinType;
import ec.com.kruger.utilitario.dao.commons.dto.id.BaseID;
import ec.com.kruger.utilitario.dao.commons.enumeration.ComparatorTypeEnum;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearch;
import ec.com.kruger.utilitario.dao.commons.hibernate.CriteriaSearchParameter;
import ec.com.kruger.utilitario.dao.commons.hibernate.restriction.CriteriaRestriction;

public abstract class SearchDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	// None of these is a column: the data service stores a row without them. The restrictions are code, not
	// data, and a copy does not take them.
	private OrderBy orderByField;
	private CriteriaSearch criteriaSearch;
	private transient Collection<CriteriaRestriction> criteriaRestrictions;
	private Collection<CriteriaSearchParameter> joinCriteriaSearchParameters;
	private JoinType joinType;
	private Integer firstResult;
	private Integer maxResults;
	private Boolean countAgain;
	private Map<String, Object> dynamicProperties;
	private boolean selected;

	/** Property paths need no alias in memory: the path is its own alias. */
	public static String getPropertyAlias(String propertyPath) {
		return propertyPath;
	}

	/** Nothing is lazy in memory: whatever is there is loaded. */
	public static boolean isLoaded(Object value) {
		return value != null;
	}

	public OrderBy getOrderByField() {
		return orderByField;
	}

	public void setOrderByField(OrderBy orderByField) {
		this.orderByField = orderByField;
	}

	public CriteriaSearch getCriteriaSearch() {
		if (criteriaSearch == null) {
			criteriaSearch = new CriteriaSearch();
		}
		return criteriaSearch;
	}

	public void setCriteriaSearch(CriteriaSearch criteriaSearch) {
		this.criteriaSearch = criteriaSearch;
	}

	public void addCriteriaSearchParameter(String propertyName, ComparatorTypeEnum comparator, Object... values) {
		getCriteriaSearch().addCriteriaSearchParameter(new CriteriaSearchParameter(propertyName, comparator, values));
	}

	public Collection<CriteriaRestriction> getCriteriaRestrictions() {
		if (criteriaRestrictions == null) {
			criteriaRestrictions = new ArrayList<CriteriaRestriction>();
		}
		return criteriaRestrictions;
	}

	public void setCriteriaRestrictions(Collection<CriteriaRestriction> criteriaRestrictions) {
		this.criteriaRestrictions = criteriaRestrictions;
	}

	public Collection<CriteriaSearchParameter> getJoinCriteriaSearchParameters() {
		if (joinCriteriaSearchParameters == null) {
			joinCriteriaSearchParameters = new ArrayList<CriteriaSearchParameter>();
		}
		return joinCriteriaSearchParameters;
	}

	public void addJoinCriteriaSearchParameter(CriteriaSearchParameter parameter) {
		getJoinCriteriaSearchParameters().add(parameter);
	}

	public JoinType getJoinType() {
		return joinType;
	}

	public void setJoinType(JoinType joinType) {
		this.joinType = joinType;
	}

	public Integer getFirstResult() {
		return firstResult;
	}

	public void setFirstResult(Integer firstResult) {
		this.firstResult = firstResult;
	}

	public Integer getMaxResults() {
		return maxResults;
	}

	public void setMaxResults(Integer maxResults) {
		this.maxResults = maxResults;
	}

	public void setCountAgain(Boolean countAgain) {
		this.countAgain = countAgain;
	}

	/** Null until a property is added. */
	public Map<String, Object> getDynamicProperties() {
		return dynamicProperties;
	}

	public void setDynamicProperties(Map<String, Object> dynamicProperties) {
		this.dynamicProperties = dynamicProperties;
	}

	public void addDynamicProperty(String name, Object value) {
		if (dynamicProperties == null) {
			dynamicProperties = new HashMap<String, Object>();
		}
		dynamicProperties.put(name, value);
	}

	public Object getDynamicProperty(String name) {
		return dynamicProperties == null ? null : dynamicProperties.get(name);
	}

	public boolean hasDynamicProperty(String name) {
		return dynamicProperties != null && dynamicProperties.containsKey(name);
	}

	public void removeDynamicProperty(String name) {
		if (dynamicProperties != null) {
			dynamicProperties.remove(name);
		}
	}

	/** Rows are equal by their id; a row without an id, or with an empty one, is equal only to itself. */
	@Override
	public boolean equals(Object other) {
		Object id = id(this);
		return this == other || id != null && other != null && other.getClass() == getClass() && id.equals(id((SearchDTO) other));
	}

	@Override
	public int hashCode() {
		Object id = id(this);
		return id == null ? System.identityHashCode(this) : id.hashCode();
	}

	private static Object id(SearchDTO row) {
		for (Class<?> type = row.getClass(); type != SearchDTO.class; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField("id");
				field.setAccessible(true);
				Object id = field.get(row);
				return id instanceof BaseID && ((BaseID) id).isEmpty() ? null : id;
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return null;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
