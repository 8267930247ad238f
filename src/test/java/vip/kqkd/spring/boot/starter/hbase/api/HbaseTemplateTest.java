/*
 * Runs HbaseTemplate against a mini HBase cluster, writing two rows and checking the strings its
 * find and get overloads map back, with the test class serving as the RowMapper.
 */
package vip.kqkd.spring.boot.starter.hbase.api;

import static org.junit.Assert.*;

import java.util.List;

import org.apache.hadoop.hbase.*;
import org.apache.hadoop.hbase.client.*;
import org.junit.Test;

public class HbaseTemplateTest implements RowMapper<String> {
    public String mapRow(Result result, int rowNum) {
        // Gives the row index followed by the cell count, so row 0 with 2 cells yields 02.
        return rowNum + "" + result.size();
    }

    @Test
    public void writesAndReadsRows() throws Exception {
        var util = new HBaseTestingUtility();
        util.startMiniZKCluster();
        util.startMiniHBaseCluster();
        util.createTable(TableName.valueOf("t"), "f");
        var template = new HbaseTemplate(util.getConnection());
        byte[] a = "a".getBytes(), f = "f".getBytes();
        template.putOrDelete("t", new Put(a).addColumn(f, a, a).addColumn(f, f, f));
        template.batch("t", List.of(new Put(f).addColumn(f, a, a)), new Object[1]);
        var mapperType = HbaseTemplateTest.class;
        // Row a holds f:a and f:f, while row f holds only f:a. The family scan therefore gives
        // [02, 11], column f:f matches only row a, and the get reads 01.
        assertEquals("[02, 11][01]01", "" + template.find("t", "f", mapperType)
                + template.find("t", "f", "f", mapperType) + template.get("t", "a", "f", "f", mapperType));
    }
}
