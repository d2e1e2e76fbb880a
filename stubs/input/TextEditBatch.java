// An input connection's batch-edit brackets (InputConnection.beginBatchEdit/endBatchEdit).
package input;

public interface TextEditBatch {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
