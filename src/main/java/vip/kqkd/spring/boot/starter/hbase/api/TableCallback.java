/*
 * Callback that works on an HBase Table and returns a T.
 */
package vip.kqkd.spring.boot.starter.hbase.api;

import org.apache.hadoop.hbase.client.Table;

public interface TableCallback<T> {
    T doInTable(Table table) throws Throwable;
}
