/*
 * Connection whose send ignores its argument, so nothing leaves the program.
 */
package Network;

class NullConnection implements Connection{
	public void sendObject(Object o){}
	
}
