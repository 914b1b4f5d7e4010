package infor;

public class ShapesContainer
{
    /**
     * Returns the stored array itself; it is null until something assigns it.
     */
    public FilledShape[] getFilledShapes() {
        return filledShapes;
    }

    @su1("filledShapes")
    private FilledShape[] filledShapes;
}
