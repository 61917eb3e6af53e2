/*
 * Holds one server directory listing read from JSON: a version string, the folder names and the
 * service entries. The caller supplies the name, which is not taken from the JSON. fromJson needs
 * the parser on START_OBJECT and reads fields by key, skipping unknown ones. folders and services
 * stay null when their key is absent or when the value is not an array.
 */
package com.esri.core.internal.layerinfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;

public class ServerCatalog implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private String name;
	private String currentVersion;
	
	private List<String> folders;
	private List<ServiceInfo2> services;

	public ServerCatalog(String name){
		this.name = name;
	}
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name){
		this.name = name;
	}
	
	public String getCurrentVersion() {
		return this.currentVersion;
	}
	
	public List<String> getFolders() {
		return this.folders;
	}
	
	public List<ServiceInfo2> getServices() {
		return this.services;
	}
	
	public static ServerCatalog fromJson(JsonParser jsonParser, String name) throws Exception {
		if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
			return null;
		}

		ServerCatalog catalog = new ServerCatalog(name);

		while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
			String fieldname = jsonParser.getCurrentName();
			// Moves to the value token, so getText and the array checks below see the value rather
			// than the field name.
			jsonParser.nextToken();

			if ( "currentVersion".equals(fieldname) ) {
				
				catalog.currentVersion =jsonParser.getText();
				
			} else if ( "folders".equals(fieldname) ) {
				
				if (jsonParser.getCurrentToken() != JsonToken.START_ARRAY)
					continue;

	            catalog.folders = new ArrayList<String>();
	            while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
	            	// Each array element is stored as its text, one entry per element, in document
	            	// order.
	            	catalog.folders.add(jsonParser.getText());
	            }
				
			} else if ( "services".equals(fieldname) ) {
								
				if ( jsonParser.getCurrentToken() != JsonToken.START_ARRAY )
					continue;
				
				catalog.services = new ArrayList<ServiceInfo2>();

				while ( jsonParser.nextToken() != JsonToken.END_ARRAY) {
					// Each element is parsed by ServiceInfo2.fromJson from its first token.
					// Whatever that call returns is added, so the list has one entry per element.
					catalog.services.add(ServiceInfo2.fromJson(jsonParser));
				}
				
			} else {
				jsonParser.skipChildren();
			}
		}
		
		return catalog;
	}

	
}
