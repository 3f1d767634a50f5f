package com.telretro.stub;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GPU: a GL10 that accepts every call, hands out texture names and records the
 * textured quads of the frame drawn last (a frame starts at glClear). Nothing is rendered.
 */
public class GLStandIn implements InvocationHandler {
	/**
	 * One glDrawArrays call: the bound texture and the bounds of its vertices in surface pixels.
	 */
	public static class Quad {
		public int texture;
		public float x, y, w, h;

		public String toString() {
			return "tex " + texture + " at " + (int) x + "," + (int) y + " " + (int) w + "x" + (int) h;
		}
	}

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			this);
	/**
	 * The quads of the frame drawn last (or under way).
	 */
	public List<Quad> frame = new ArrayList<Quad>();
	private int nextTexture = 1;
	private int bound = 0;
	private FloatBuffer vertices = null;

	public Object invoke(Object proxy, Method method, Object[] args) {
		String name = method.getName();
		if (name.equals("glGenTextures")) {
			int[] ids = (int[]) args[1];
			for (int i = 0; i < (Integer) args[0]; i++)
				ids[(Integer) args[2] + i] = nextTexture++;
		} else if (name.equals("glBindTexture")) {
			bound = (Integer) args[1];
		} else if (name.equals("glVertexPointer")) {
			vertices = (FloatBuffer) args[3];
		} else if (name.equals("glClear")) {
			frame = new ArrayList<Quad>();
		} else if (name.equals("glDrawArrays") && vertices != null) {
			Quad q = new Quad();
			q.texture = bound;
			q.x = Math.min(vertices.get(0), vertices.get(6));
			q.y = Math.min(vertices.get(1), vertices.get(7));
			q.w = Math.abs(vertices.get(6) - vertices.get(0));
			q.h = Math.abs(vertices.get(7) - vertices.get(1));
			frame.add(q);
		} else if (name.equals("toString")) {
			return "GLStandIn";
		} else if (name.equals("hashCode")) {
			return System.identityHashCode(proxy);
		} else if (name.equals("equals")) {
			return proxy == args[0];
		}
		return null;
	}
}
