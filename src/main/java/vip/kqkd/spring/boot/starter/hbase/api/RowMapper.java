/*
 * Turns one HBase Result and its row number into a T.
 */
package vip.kqkd.spring.boot.starter.hbase.api;

import org.apache.hadoop.hbase.client.Result;

public interface RowMapper<T> {
    T mapRow(Result result, int rowNum) throws Exception;
}
