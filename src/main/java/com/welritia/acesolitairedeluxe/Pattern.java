package com.welritia.acesolitairedeluxe;

/**
 * The grids are always 6 by 10. rows and elements are stored separately and do not size the
 * arrays, so indexes must stay within 6 rows and 10 columns.
 */
public class Pattern

{
	public int [][]data = new int[6][10];
	public float [][] x = new float[6][10];
	public float [][] y = new float[6][10];
	
	public int rows;
	public int elements;
	
	Pattern(int rowCount,int elementCount)
	{
		 rows=rowCount;
		 elements=elementCount;
	}

}
