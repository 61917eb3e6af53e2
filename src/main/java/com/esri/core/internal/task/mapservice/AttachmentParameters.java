package com.esri.core.internal.task.mapservice;

import com.esri.core.tasks.TaskParameters;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This class defines the input parameters to pass into an attachment task.
 * 
 */
public class AttachmentParameters extends TaskParameters {
	private static final long serialVersionUID = 1L;

	int objectId;
	int[] attachmentIds;
	String fileName;
	File file;

	/**
	 * Returns the objectId of the feature to which the attachment belongs
	 * 
	 * @return the objectId of the feature to which the attachment belongs
	 */
	public int getObjectId() {
		return objectId;
	}

	/**
	 * Sets the objectId of the feature to which the attachment belongs
	 * 
	 * @param objectId
	 *            the objectId of the feature to which the attachment belongs
	 */
	public void setObjectId(int objectId) {
		this.objectId = objectId;
	}

	/**
	 * Returns the ids of the attachments
	 * 
	 * @return the ids of the attachments
	 */
	public int[] getAttachmentIds() {
		return attachmentIds;
	}

	/**
	 * Sets the ids of the attachments
	 * 
	 * @param attachmentIds
	 *            the ids of the attachments
	 */
	public void setAttachmentIds(int[] attachmentIds) {
		this.attachmentIds = attachmentIds;
	}

	/**
	 * Returns the file to attach
	 * 
	 * @return the file to attach
	 */
	public File getFile() {
		return file;
	}

	public void setFile(File file, String name) {
		this.file = file;
		this.fileName = name;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public boolean validate() {
		return true;
	}

	@Override
	public Map<String, String> generateRequestParams() throws Exception {
		Map<String, String> params = new LinkedHashMap<String, String>();
		params.put("f", "json");

		// A null or empty id list leaves "attachmentIds" out of the request entirely.
		if (attachmentIds != null && attachmentIds.length > 0)
			params.put("attachmentIds", joinAttachmentIds(attachmentIds));

		return params;
	}

	/**
	 * Combines the non-negative ids into a string separated by comma.
	 * 
	 * @param ids
	 *            the attachmentids to combine
	 */
	String joinAttachmentIds(int[] ids) throws Exception {
		StringBuilder sb = new StringBuilder();
		// Tracks whether a comma is needed, so the first kept id has no leading delimiter even if
		// skipped ids precede it.
		boolean parsedFirstElement = false;

		String delm = ",";

		{
			for (int id : ids) {
				if (id < 0)
					continue;

				if (!parsedFirstElement) {
					sb.append(id);
					parsedFirstElement = true;
				} else {
					sb.append(delm).append(id);
				}
			}
		}

		return sb.toString();
	}
}
