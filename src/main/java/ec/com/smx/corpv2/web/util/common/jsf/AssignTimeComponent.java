/*
 * Holds a task's assigned time, its time unit, a priority and a follow-up choice, and works out
 * which follow-up frequencies (daily, weekly, monthly) may be offered. editAssignTimeComponent
 * loads saved values and turns a TracingDTO frequency back into its resource-bundle label. It then
 * calls validarSeguimiento to recompute the three enable flags. resultComponent and resultTracing
 * go the other way: they pack the time data into a comma-separated string and turn the chosen
 * label into a frequency on the shared tracingDTO. The same three bundle keys link labels and
 * frequency values in both directions.
 */
package ec.com.smx.corpv2.web.util.common.jsf;

import ec.com.kruger.workflow.commons.constant.WorkflowTimeUnit;
import ec.com.kruger.workflow.dto.TracingDTO;
import ec.com.smx.corpv2.common.util.CorporativoLogger;
import ec.com.smx.corpv2.web.util.common.resources.CorpCommonWebResources;

import java.io.Serializable;

public class AssignTimeComponent implements Serializable {

    private String tiempoAsignado;
    private String unidadTiempoAsignado;
    private String valorSeguimiento;

    private String priority;
    /**
     * Starts as an empty TracingDTO so resultTracing has an object to fill.
     * editAssignTimeComponent can swap it, and validarSeguimiento replaces it whenever the unit is
     * hours.
     */
    TracingDTO tracingDTO = new TracingDTO();

    /**
     * The three flags start enabled and are exposed through getters; validarSeguimiento recomputes
     * them from the time and unit.
     */
    private Boolean habilitarDiario = Boolean.TRUE;
    private Boolean habilitarSemanal = Boolean.TRUE;
    private Boolean habilitarMensual = Boolean.TRUE;

    public AssignTimeComponent() {
        // Defaults the unit to hours, which validarSeguimiento treats as "all follow-up options
        // enabled". tiempoAsignado and priority stay null until they are set.
        unidadTiempoAsignado = Long.toString(WorkflowTimeUnit.getInstance().WORKFLOW_TIME_UNIT_HOUR);

    }

    public String resultComponent() {
        String cadena = "";
        // Joins the values in a fixed order, time then unit then priority; for example "5", "3"
        // and "2" give "5,3,2".
        cadena = tiempoAsignado.concat(",").concat(unidadTiempoAsignado).concat(",").concat(priority);
        return cadena;
    }

    public TracingDTO resultTracing(String userId, Integer companyId) {
        CorporativoLogger.LOG.info("Seguimiento: {}", tracingDTO);
        // Without a selected follow-up label nothing is changed, and the current tracingDTO is
        // returned as it is.
        if (tracingDTO != null
                && valorSeguimiento != null) {
            tracingDTO.setUserId(userId);
            // The company id is written into the DTO's id object, not into the DTO itself.
            tracingDTO.getId().setCompanyId(companyId);

            // Definimos la frecuencia del seguimiento con base
            // en el texto que conlleve
            if (valorSeguimiento.equals(CorpCommonWebResources.getString("etiqueta.valor.diario"))) {
                // 86400000 equals 24*60*60*1000; the weekly and monthly values are 7 and 30 times
                // it. A label matching none of the three keys leaves the frequency unchanged.
                tracingDTO.setFrecuency(86400000l);

            } else if (valorSeguimiento.equals(CorpCommonWebResources.getString("etiqueta.valor.semanal"))) {
                tracingDTO.setFrecuency(604800000l);

            } else if (valorSeguimiento.equals(CorpCommonWebResources.getString("etiqueta.valor.mensual"))) {
                tracingDTO.setFrecuency(2592000000l);
            }

        }
        // Returns the field object itself, so later changes by the caller also change this
        // component's state.
        return tracingDTO;

    }

    public void editAssignTimeComponent(String tAsignado, String uTiempoAsignado, String prio, TracingDTO tracingDTO) {
        tiempoAsignado = tAsignado;
        unidadTiempoAsignado = uTiempoAsignado;
        priority = prio;
        // A null argument keeps the current tracingDTO and the current label.
        if (tracingDTO != null) {
            this.setTracingDTO(tracingDTO);
            //Si tracingDTO tiene frecuencia se asigna una etiqueta acorde
            //y se muestra
            if (Long.valueOf(86400000l).equals(tracingDTO.getFrecuency())) {
                valorSeguimiento = CorpCommonWebResources.getString("etiqueta.valor.diario");
            } else if (Long.valueOf(604800000l).equals(tracingDTO.getFrecuency())) {
                valorSeguimiento = CorpCommonWebResources.getString("etiqueta.valor.semanal");
            } else if (Long.valueOf(2592000000l).equals(tracingDTO.getFrecuency())) {
                valorSeguimiento = CorpCommonWebResources.getString("etiqueta.valor.mensual");
            }
        }

        // Runs after the fields are set. If the unit is hours, it replaces the tracingDTO just
        // stored with a new empty one.
        this.validarSeguimiento();
    }

    /**
     * Este metodo sirve para deshabilitar las opciones de seguimiento segun el
     * tiempo asignado.
     *
     * <pre>
     * --------------------------
     * Criterios para el seguimiento
     * --------------------------
     *
     * a)  Unidad en horas – se habilitan todas las opciones y se reinicia el seguimiento.
     * b)  Unidad en meses – NO se pueden seleccionar ninguna opción de seguimiento.
     * c)  Para tareas de hasta 6 días – se habilitarán solo las opciones “Cada Semana” y “Cada Mes”. – NO se habilita seguimiento DIARIO.
     * d)  Para tareas de 7 a 27 días – se habilitará solo la opción “Cada mes”- NO se habilita seguimiento DIARIO ni SEMANAL.
     * e)  Para tareas mayores e igual a 28 días  - NO se pueden seleccionar ninguna opción de seguimiento.
     * </pre>
     */
    public void validarSeguimiento() {
        CorporativoLogger.LOG.info("unidadTiempoAsignado {}", unidadTiempoAsignado);
        CorporativoLogger.LOG.info("tiempoAsignado {}", tiempoAsignado);

        // The checks run in sequence and each compares the unit with a different constant. A unit
        // that is not hours, months or days leaves the flags as they were.
        if (unidadTiempoAsignado.equals(Long.toString(WorkflowTimeUnit.getInstance().WORKFLOW_TIME_UNIT_HOUR))) {
            this.tracingDTO = new TracingDTO();
            this.habilitarDiario = Boolean.TRUE;
            this.habilitarSemanal = Boolean.TRUE;
            this.habilitarMensual = Boolean.TRUE;
        }

        if (unidadTiempoAsignado.equals(Long.toString(WorkflowTimeUnit.getInstance().WORKFLOW_TIME_UNIT_MONTH))) {
            this.habilitarDiario = Boolean.FALSE;
            this.habilitarSemanal = Boolean.FALSE;
            this.habilitarMensual = Boolean.FALSE;
        }

        // Example: tiempoAsignado "10" with the day unit skips this branch and matches the 7–27
        // branch, giving daily false, weekly false, monthly true. A value of 0 or less falls into
        // this branch.
        if (tiempoAsignado != null) {
            if (Integer.parseInt(tiempoAsignado) <= 6
                    && unidadTiempoAsignado.equals(Long.toString(WorkflowTimeUnit.getInstance().WORKFLOW_TIME_UNIT_DAY))) {
                this.habilitarDiario = Boolean.FALSE;
                this.habilitarSemanal = Boolean.TRUE;
                this.habilitarMensual = Boolean.TRUE;
            }
        }

        if (tiempoAsignado != null) {
            if (Integer.parseInt(tiempoAsignado) >= 7
                    && Integer.parseInt(tiempoAsignado) <= 27
                    && unidadTiempoAsignado.equals(Long.toString(WorkflowTimeUnit.getInstance().WORKFLOW_TIME_UNIT_DAY))) {
                this.habilitarDiario = Boolean.FALSE;
                this.habilitarSemanal = Boolean.FALSE;
                this.habilitarMensual = Boolean.TRUE;
            }
        }

        if (tiempoAsignado != null) {
            if (Integer.parseInt(tiempoAsignado) >= 28
                    && unidadTiempoAsignado.equals(Long.toString(WorkflowTimeUnit.getInstance().WORKFLOW_TIME_UNIT_DAY))) {
                this.habilitarDiario = Boolean.FALSE;
                this.habilitarSemanal = Boolean.FALSE;
                this.habilitarMensual = Boolean.FALSE;
            }
        }

    }

    public String getTiempoAsignado() {
        return tiempoAsignado;
    }

    public void setTiempoAsignado(String tiempoAsignado) {
        this.tiempoAsignado = tiempoAsignado;
    }

    public String getUnidadTiempoAsignado() {
        return unidadTiempoAsignado;
    }

    public void setUnidadTiempoAsignado(String unidadTiempoAsignado) {
        this.unidadTiempoAsignado = unidadTiempoAsignado;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getValorSeguimiento() {
        return valorSeguimiento;
    }

    public void setValorSeguimiento(String valorSeguimiento) {
        this.valorSeguimiento = valorSeguimiento;
    }

    public TracingDTO getTracingDTO() {
        return tracingDTO;
    }

    public void setTracingDTO(TracingDTO tracingDTO) {
        this.tracingDTO = tracingDTO;
    }

    public Boolean getHabilitarDiario() {
        return habilitarDiario;
    }

    public void setHabilitarDiario(Boolean habilitarDiario) {
        this.habilitarDiario = habilitarDiario;
    }

    public Boolean getHabilitarSemanal() {
        return habilitarSemanal;
    }

    public void setHabilitarSemanal(Boolean habilitarSemanal) {
        this.habilitarSemanal = habilitarSemanal;
    }

    public Boolean getHabilitarMensual() {
        return habilitarMensual;
    }

    public void setHabilitarMensual(Boolean habilitarMensual) {
        this.habilitarMensual = habilitarMensual;
    }

}
