/*
 * Wraps a URI whose text after the first '#' is treated as a class name, which can be read or
 * replaced, and compares the full URI text with a string or another instance.
 */
package it.eng.hybrid.model.knowledge.pattern.builder.data;

import java.net.URI;
import java.net.URISyntaxException;

public class OntoClassURI{
	URI uri;
	
	public OntoClassURI(URI uri){
		this.uri=uri;
	}
	
	public OntoClassURI(String uri) throws URISyntaxException{
		this.uri= new URI(uri);
	}

	public String getOntoClassName(){
		// With no '#', indexOf gives -1 and pos becomes 0, so the whole URI is returned; "a#B"
		// gives "B".
		int pos=uri.toString().indexOf("#")+1;
		return uri.toString().substring(pos);
	}
	public boolean setOntoClassName(String className){
		int pos=uri.toString().indexOf("#");
		String uritemp=uri.toString().substring(0, pos);
		uritemp+="#"+className;
		
		try {
			uri=new URI(uritemp);
			return true;
		} catch (URISyntaxException e) {
			return false;
		}
		
	}
	public String getBaseURI(){
		int pos=uri.toString().indexOf("#");
		if(pos<0)
			return uri.toString();
		return uri.toString().substring(0, pos);
	}
	
	
	public String toString(){
		return uri.toString();
	}
	
	public boolean compare(String type){
		// Exact text match, so case and trailing characters count.
		if(toString().compareTo(type)==0){
			return true;
		}
		
		return false;
	}

	
	public boolean compare(OntoClassURI type){
		return compare(type.toString());
	}

}
