/*
 * Bundles a reporter and a request so the report is handled on whichever thread later runs this
 * task.
 */
package unnamed;

/**
 * Hands a report request to its owner.
 */
public final class ReportTask implements Runnable {
  public final ReportRequest reportRequest;
  public final Reporter owner;

  public ReportTask(Reporter owner, ReportRequest reportRequest) {
    this.owner = owner;
    this.reportRequest = reportRequest;
  }

  @Override
  public void run() {
    Reporter.handleReport(owner, reportRequest);
  }
}
