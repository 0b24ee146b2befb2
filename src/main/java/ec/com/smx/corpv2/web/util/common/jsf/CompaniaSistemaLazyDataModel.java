/*
 * Serves an in-memory list of CompanySystemDto rows to a PrimeFaces lazy table, keyed by system
 * id. load filters the list, optionally sorts it, records the row count and returns the requested
 * page. getRowKey and getRowData convert between a row and its key, so system ids must be unique
 * for selection to resolve to the right row.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.smx.framework.common.util.ClasesUtil;
import ec.com.smx.framework.common.util.ColeccionesUtil;
import ec.com.smx.frameworkv2.multicompany.dto.CompanySystemDto;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.Predicate;
import org.apache.commons.lang.StringUtils;
import org.primefaces.model.LazyDataModel;
import org.primefaces.model.SortOrder;

public class CompaniaSistemaLazyDataModel extends LazyDataModel<CompanySystemDto> {

    private List<CompanySystemDto> companySystemList;

    public CompaniaSistemaLazyDataModel(List<CompanySystemDto> companySystemList) {
        this.companySystemList = companySystemList;
    }

    @Override
    public CompanySystemDto getRowData(String rowKey) {
        // Linear scan that returns the first row whose system id equals the key, or null when none
        // matches.
        for (CompanySystemDto companySystemDto : companySystemList) {
            if (companySystemDto.getId().getSystemId().equals(rowKey)) {
                return companySystemDto;
            }
        }
        return null;
    }

    @Override
    public Object getRowKey(CompanySystemDto companySystemDto) {
        return companySystemDto.getId().getSystemId();
    }

    public List<CompanySystemDto> load(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, String> filters) {

        List<CompanySystemDto> data = new ArrayList<>();
        final Map<String, String> filtersMap = filters;
        CollectionUtils.select(companySystemList, new Predicate() {

            @Override
            public boolean evaluate(Object obj) {
                CompanySystemDto companySystemDto = (CompanySystemDto) obj;
                Boolean match = Boolean.TRUE;
                // A row passes only if every filter value appears, ignoring case, in the string
                // form of the property named by its key. An empty filter map lets every row
                // through.
                for (Map.Entry<String, String> filterEntry : filtersMap.entrySet()) {
                    String filterValue = filterEntry.getValue();
                    String fieldValue = String.valueOf(ClasesUtil.invocarMetodoGet(companySystemDto, filterEntry.getKey()));
                    match = match && StringUtils.containsIgnoreCase(fieldValue, filterValue);
                }
                return match;
            }
        }, data);

        // SORT
        if (sortField != null) {
            // ColeccionesUtil.sort is called with 1 for ascending and 2 for every other order.
            Integer tipoOrden = null;
            if (sortOrder.equals(SortOrder.ASCENDING)) {
                tipoOrden = 1;
            } else {
                tipoOrden = 2;
            }

            data = (List<CompanySystemDto>) ColeccionesUtil.sort(data, tipoOrden, sortField);
        }

        // rowCount
        int dataSize = data.size();
        this.setRowCount(dataSize);

        // paginate
        this.setPageSize(dataSize);
        // Example: 25 rows, pageSize 10, first 20. subList(20, 30) throws, so the catch returns
        // subList(20, 20 + 25 % 10), which is rows 20–24.
        if (dataSize > pageSize) {
            try {
                return data.subList(first, first + pageSize);
            } catch (IndexOutOfBoundsException e) {
                return data.subList(first, first + (dataSize % pageSize));
            }
        } else {
            // When all rows fit in one page they are returned whole, whatever first is.
            return data;
        }
    }
}
