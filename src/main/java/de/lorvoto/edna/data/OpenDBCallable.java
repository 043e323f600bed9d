/*
 * Opens a JDBC connection for a given URL as a task for an executor.
 */
package de.lorvoto.edna.data;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.concurrent.Callable;

class OpenDBCallable implements Callable<Connection> {
	private String path;
	
	public OpenDBCallable(String path) {
		this.path = path;
	}
	
	public Connection call() throws Exception {
		Connection db = null;
		try {
			db = DriverManager.getConnection(path, "sa", "");
		} catch (SQLException e) {
			e.printStackTrace();
			// Rethrowing makes the failure surface from Future.get as an ExecutionException.
			throw e;
		}
		return db;
	}
}
