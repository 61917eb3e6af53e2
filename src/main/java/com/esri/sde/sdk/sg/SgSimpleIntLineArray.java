/*
 * Views an SgSimpleIntLine array from an offset and can turn the whole backing array into an
 * LDEXArray.
 */
package com.esri.sde.sdk.sg;

/**
 * INTERNAL memory management
 */
class SgSimpleIntLineArray extends SgArrays
{
	SgSimpleIntLine[]	array = null;
	SgSimpleIntLineArray() {
		super(0);
	}

	void wrap(SgSimpleIntLine[] data, int index)
	{
		ptr = index;
		array = data;
	}

	SgSimpleIntLine get()
	{
		return (array != null) ? array[ptr] : null;
	}

	SgSimpleIntLine get(int index)
	{
		return (array != null) ? array[ptr+index] : null;
	}

	void fromLDEXArray(LDEXArray ldexArray){
	}

	LDEXArray toLDEXArray(){
		if (array != null) {
			LDEXArray array = new LDEXArray();
			int nsize = this.array.length;
			LDEX[] ldex = new LDEX[this.array.length];

			// Indexes from the start of the backing array, ignoring ptr, so each LDEX index
			// matches its line's array position; the lines are shared, not copied.
			for (int i=nsize; --i >= 0; ) {
				ldex[i] = new LDEX();
				ldex[i].index = i;
				ldex[i].line = this.array[i];
			}
			array.wrap(ldex, 0);
			return array;
		}
		return null;
	}

	void init()
	{
		ptr = 0;
		array = null;
	}

}
