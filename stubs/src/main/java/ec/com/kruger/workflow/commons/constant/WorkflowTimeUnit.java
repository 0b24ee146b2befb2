// Stand-in for the maker's workflow time units: the codes of the hour, day and month units.
package ec.com.kruger.workflow.commons.constant;

public final class WorkflowTimeUnit {

	private static final WorkflowTimeUnit INSTANCE = new WorkflowTimeUnit();

	public final long WORKFLOW_TIME_UNIT_HOUR = 300L;
	public final long WORKFLOW_TIME_UNIT_DAY = 301L;
	public final long WORKFLOW_TIME_UNIT_MONTH = 302L;

	private WorkflowTimeUnit() {
	}

	public static WorkflowTimeUnit getInstance() {
		return INSTANCE;
	}
}
