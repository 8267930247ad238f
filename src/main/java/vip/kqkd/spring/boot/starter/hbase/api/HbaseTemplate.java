/*
 * Wraps an HBase Connection so callers read and write tables without managing table or mutator
 * lifecycles. Reads and batches go through the TableCallback execute, which opens a Table per
 * call; writes go through the MutatorCallback overload on a BufferedMutator. Each read creates its
 * RowMapper by reflection, and any Throwable is rethrown wrapped in a RuntimeException.
 */
package vip.kqkd.spring.boot.starter.hbase.api;

import static org.apache.hadoop.hbase.util.Bytes.toBytes;

import java.util.*;

import org.apache.hadoop.hbase.TableName;
import org.apache.hadoop.hbase.client.*;

public record HbaseTemplate(Connection connection) implements HbaseOperations {
    public <T> T execute(String tableName, TableCallback<T> action) {
        // The Table is closed when the callback returns, so callbacks must not keep it.
        try (Table table = connection.getTable(TableName.valueOf(tableName))) {
            return action.doInTable(table);
        } catch (Throwable e) {
            // Catching Throwable turns HBase IOExceptions and reflection failures alike into
            // unchecked exceptions, with the original kept as the cause.
            throw new RuntimeException(e);
        }
    }

    public <T> List<T> find(String tableName, String family, Class<? extends RowMapper<T>> mapperType) {
        return find(tableName, new Scan().addFamily(toBytes(family)), mapperType);
    }

    public <T> List<T> find(String tableName, String family, String qualifier, Class<? extends RowMapper<T>> mapperType) {
        return find(tableName, new Scan().addColumn(toBytes(family), toBytes(qualifier)), mapperType);
    }

    public <T> List<T> find(String tableName, Scan scan, Class<? extends RowMapper<T>> mapperType) {
        return execute(tableName, table -> {
            // The mapper type needs an accessible no-argument constructor, and each call creates a
            // new instance.
            var mapper = mapperType.getDeclaredConstructor().newInstance();
            var rows = new ArrayList<T>();
            for (Result result : table.getScanner(scan)) {
                // rowNum is the zero-based position, so the first row gets 0 and the second gets
                // 1.
                rows.add(mapper.mapRow(result, rows.size()));
            }
            return rows;
        });
    }

    public <T> T get(String tableName, String rowName, Class<? extends RowMapper<T>> mapperType) {
        return get(tableName, new Get(toBytes(rowName)), mapperType);
    }

    public <T> T get(String tableName, String rowName, String familyName, Class<? extends RowMapper<T>> mapperType) {
        return get(tableName, new Get(toBytes(rowName)).addFamily(toBytes(familyName)), mapperType);
    }

    public <T> T get(String tableName, String rowName, String familyName, String qualifier, Class<? extends RowMapper<T>> mapperType) {
        return get(tableName, new Get(toBytes(rowName)).addColumn(toBytes(familyName), toBytes(qualifier)), mapperType);
    }

    private <T> T get(String tableName, Get get, Class<? extends RowMapper<T>> mapperType) {
        // rowNum is always 0 because a Get yields a single Result, which is empty when the row is
        // absent.
        return execute(tableName, (Table table) -> mapperType.getDeclaredConstructor().newInstance().mapRow(table.get(get), 0));
    }

    public void execute(String tableName, MutatorCallback action) {
        // Closing the mutator at the end of the block flushes the buffered mutations before this
        // method returns.
        try (BufferedMutator mutator = connection.getBufferedMutator(TableName.valueOf(tableName))) {
            action.doInMutator(mutator);
        } catch (Throwable e) {
            throw new RuntimeException(e);
        }
    }

    public void putOrDelete(String tableName, Mutation mutation) {
        putOrDeletes(tableName, List.of(mutation));
    }

    public void putOrDeletes(String tableName, List<Mutation> mutations) {
        execute(tableName, (BufferedMutator mutator) -> mutator.mutate(mutations));
    }

    public Object[] batch(String tableName, List<Row> actions, Object[] results) {
        return execute(tableName, table -> {
            // table.batch fills the caller's results array in place, one slot per action.
            table.batch(actions, results);
            return results;
        });
    }
}
