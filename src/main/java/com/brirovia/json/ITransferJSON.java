/*
 * Lets an object render itself as JSON text, reporting failures as IOException.
 */
package com.brirovia.json;

import java.io.IOException;

public interface ITransferJSON {
	public String toJSON() throws IOException;
}
