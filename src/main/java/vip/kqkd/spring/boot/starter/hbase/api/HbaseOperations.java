/*
 * Declares HBase access by table name: reads turn each Result into a value through a RowMapper,
 * passed as a Class rather than an instance, and writes take Mutations. Callback hooks hand a
 * Table or BufferedMutator to caller code.
 */
package vip.kqkd.spring.boot.starter.hbase.api;

import java.util.List;

import org.apache.hadoop.hbase.client.Mutation;
import org.apache.hadoop.hbase.client.Row;
import org.apache.hadoop.hbase.client.Scan;

public interface HbaseOperations {
    <T> T execute(String tableName, TableCallback<T> action);

    <T> List<T> find(String tableName, final String family,
                     final Class<? extends RowMapper<T>> mapperType);

    <T> List<T> find(String tableName, final String family, final String qualifier,
                     final Class<? extends RowMapper<T>> mapperType);

    <T> List<T> find(String tableName, final Scan scan, final Class<? extends RowMapper<T>> mapperType);

    <T> T get(String tableName, String rowName, final Class<? extends RowMapper<T>> mapperType);

    <T> T get(String tableName, String rowName, final String familyName,
              final Class<? extends RowMapper<T>> mapperType);

    <T> T get(String tableName, String rowName, final String familyName, final String qualifier,
              final Class<? extends RowMapper<T>> mapperType);

    /**
     * Write-side counterpart of execute: the callback receives a BufferedMutator instead of a
     * Table and returns nothing.
     */
    void execute(String tableName, MutatorCallback action);

    void putOrDelete(String tableName, final Mutation mutation);

    /**
     * List form of putOrDelete; each Mutation may be a Put or a Delete.
     */
    void putOrDeletes(String tableName, final List<Mutation> mutations);

    /**
     * 通用操作
     */
    Object[] batch(String tableName, List<Row> actions, Object[] results);
}
