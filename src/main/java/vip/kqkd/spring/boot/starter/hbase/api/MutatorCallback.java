/*
 * Callback handed a BufferedMutator to write through; may throw any Throwable.
 */
package vip.kqkd.spring.boot.starter.hbase.api;

import org.apache.hadoop.hbase.client.BufferedMutator;

public interface MutatorCallback {
    void doInMutator(BufferedMutator bufferedMutator) throws Throwable;
}
