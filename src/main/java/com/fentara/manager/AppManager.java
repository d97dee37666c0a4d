/*
 * Lazily created single instance that holds the shared user and metal list.
 */
package com.fentara.manager;

import com.fentara.model.Metal;
import com.fentara.model.User;

import java.util.ArrayList;

public class AppManager {

	private static AppManager instance = null;
	
	public ArrayList<Metal> metalarraylist = new ArrayList<Metal>();
	
	public User user = new User();
	
	public static AppManager getSingleton(){
		
		// The first call creates the instance; later calls return that same object, so its list
		// and user are shared by all callers.
		if(instance == null){
			instance = new AppManager();
		}
		
		return instance;
	}
	
}
